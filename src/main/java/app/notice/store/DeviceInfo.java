package app.notice.store;

import static sdk.core.internal.base.StringResolver.resolve;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;

import com.syrenor.android.utils.app.ApolloApplication;

import java.io.File;

import app.client.common.core.util.StorageAccess;
import app.client.common.core.util.AccountStore;
import sdk.facade.SdkManager2;
import app.core.common.util.NetworkUtil;
import app.core.common.util.ScreenUtils;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.StringUtil;

/**
 * 获取设备相关信息的工具类
 */
public class DeviceInfo {

    public static String getDeviceId() {
        // 检查用户是否已登录账号
        if (StorageAccess.isAccountReady()) {
            return ""; // 若已登录账号，返回空字符串
        }

        // 检查权限
        if (ActivityCompat.checkSelfPermission(ApolloApplication.getAppContext(), resolve("")) == PackageManager.PERMISSION_GRANTED) {
            if (StringUtil.isNullOrInvalid(deviceId)) {
                TelephonyManager tm = (TelephonyManager) ApolloApplication.getAppContext().getSystemService(resolve(""));
                try {
                    deviceId = tm.getDeviceId();
                } catch (Exception e) {
                    // 忽略异常
                }
                if (StringUtil.isNullOrInvalid(deviceId)) {
                    deviceId = resolve("");
                }
            }
            if (resolve("").equalsIgnoreCase(deviceId)) {
                return "";
            }
            return deviceId;
        } else {
            return ""; // 无权限时返回空字符串
        }
    }

    private static final String unusedLabel = resolve("");

    private static int cachedRootStatus = -1;

    private static String deviceId = null;

    /**
     * 获取设备 ROOT 状态
     */
    public static String getRootStatus() {
        if (cachedRootStatus == 1) { // 若已知设备已 ROOT，直接返回
            return resolve("");
        } else if (cachedRootStatus == 0) { // 若已知设备未 ROOT，直接返回
            return resolve("");
        }
        String[] paths = new String[]{
                resolve(""),
                resolve(""),
                resolve(""),
                resolve(""),
                resolve("")
        };
        try {
            for (String path : paths) { // 遍历候选路径
                if (new File(path + resolve("")).exists()) { // 检查候选文件是否存在
                    cachedRootStatus = 1; // 标记设备已 ROOT
                    return resolve("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // 打印异常信息
        }
        cachedRootStatus = 0; // 标记设备未 ROOT
        return resolve("");
    }

    private static int getNetworkType() {
        int netType = 0;
        try {
            ConnectivityManager manager = (ConnectivityManager) ApolloApplication.getAppContext().getSystemService(resolve(""));
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                int nType = netInfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = -101; // Wi-Fi
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) ApolloApplication.getAppContext().getSystemService(resolve(""));
                        if (ActivityCompat.checkSelfPermission(ApolloApplication.getAppContext(), resolve("")) != PackageManager.PERMISSION_GRANTED) {
                            netType = 0; // 权限不足，使用默认值
                        } else {
                            netType = telephonyManager.getNetworkType();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        netType = 3;
                    }
                }
            } else {
                netType = -1; // 无可用网络
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapNetworkType(netType);
    }

    private static int mapNetworkType(int originalNetType) {
        switch (originalNetType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1; // 2G
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 2; // 3G
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3; // 4G
            case -101:
                return -101; // Wi-Fi
            case -1:
                return -1; // 无可用网络
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4; // 5G
            default:
                return 0; // 未知
        }
    }

    /**
     * 获取 SDK 版本信息
     */
    public static String getBuildInfo() {
        return SdkManager2.getInstance().getBuildInfo();
    }

    /**
     * 获取系统属性信息
     */
    public static String getSystemProperty() {
        return PrefStore.getInstance().getString(resolve(""), "");
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager myManager = context.getPackageManager();
        try {
            PackageInfo myInfo = myManager.getPackageInfo(context.getPackageName(), 0);
            return myInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取运行的应用版本号
     */
    public static long getVersionCodeAsLong() {
        return getVersionCode(ApolloApplication.getAppContext());
    }

    /**
     * 获取当前版本号
     */
    public static String getAppVersionName(Context context) {
        String version = null;
        PackageManager myManager = context.getPackageManager();
        try {
            PackageInfo myInfo = myManager.getPackageInfo(context.getPackageName(), 0);
            version = myInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取运行的应用版本名称
     */
    public static String getCurrentVersionName() {
        return getAppVersionName(ApolloApplication.getAppContext());
    }

    /**
     * 获取设备操作系统版本
     */
    public static String getOsName() {
        return SdkManager2.getInstance().getOsName();
    }

    /**
     * 获取渠道 ID
     */
    public static String getChannelId() {
        return SdkManager2.getInstance().getChannelId();
    }

    /**
     * 获取设备会话信息
     */
    public static String getSessionValue() {
        return SdkManager2.getInstance().getSessionValue();
    }

    /**
     * 获取设备屏幕尺寸
     */
    public static String getScreenSize() {
        DisplayMetrics dm = ApolloApplication.getAppContext().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        return widthPixels + resolve("") + heightPixels;
    }

    /**
     * 真实屏幕尺寸，获取失败时回落到 getScreenSize
     */
    public static String getScreenDisplaySize() {
        android.view.Display display = null;
        try {
            // Android 11+ 用 Context.getDisplay()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                display = ApolloApplication.getAppContext().getDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (display == null) {
            try {
                android.view.WindowManager wm = (android.view.WindowManager) ApolloApplication.getAppContext().getSystemService(resolve(""));
                display = wm.getDefaultDisplay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (display != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                android.graphics.Point size = new android.graphics.Point();
                display.getRealSize(size);
                int w = Math.abs(size.x);
                int h = Math.abs(size.y);
                if (w > 0 && h > 0) {
                    return w + resolve("") + h;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 回落到基于 DisplayMetrics 的获取
        return getScreenSize();
    }

    /**
     * 获取设备屏幕类型
     */
    public static String getDeviceClass() {
        try {
            boolean isLargeScreen = ScreenUtils.isLargeScreen();
            if (isLargeScreen) {
                return resolve(""); // 大屏
            }
            return resolve(""); // 小屏
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备网络类型
     */
    public static String getNetworkTypeName() {
        int netType = getNetworkType();
        String netDesc = resolve("");
        switch (netType) {
            case -101: // Wi-Fi
                netDesc = resolve("");
                break;
            case 1: // 2G
                netDesc = resolve("");
                break;
            case 2: // 3G
                netDesc = resolve("");
                break;
            case 3: // 4G
                netDesc = resolve("");
                break;
            case 4: // 5G
                netDesc = resolve("");
                break;
            default:
                netDesc = resolve("");
                break;
        }
        return netDesc;
    }

    /**
     * 空实现
     */
    public static String getPlaceholder() {
        return "";
    }

    /**
     * AccountStore 有标记时返回占位值，否则返回空字符串
     */
    public static String getFlaggedPlaceholder() {
        if (AccountStore.isFlagSet()) {
            return getPlaceholder();
        }
        return "";
    }

    /**
     * 获取已保存的设备计数
     */
    public static String getDeviceCount(Context context) {
        return PrefStore.getInstance().getString(resolve(""), "");
    }

    /**
     * 获取设备的 BootId
     */
    public static String getBootId() {
        return PrefStore.getInstance().getString(resolve(""), "");
    }

    /**
     * 获取 VPN/代理相关状态
     */
    public static String getProxyStatus() {
        if (!NetworkUtil.hasUpInterface() && !NetworkUtil.isProxySet(ApolloApplication.getAppContext()))
            return resolve("");
        return resolve("");
    }
}
