/*
 * Reads a hardware address string to use as a device identifier, picking the source by SDK level:
 * Wi-Fi connection info below M, the first line of a file on M, and a named network interface
 * above M. getDeviceId stores each lookup result in a static field and reuses it only while it
 * passes StringUtil.isValid and differs from FALLBACK_VALUE, so a failed lookup is tried again on
 * the next call. isNetworkConnected stands apart and asks ConnectivityManager whether any listed
 * network is connected. No lock guards the cached value.
 */
package app.core.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * 作用: 设备相关工具类<br/>
 * 说明: 常用设备信息获取方法封装<br/>
 */
public class DeviceUtil {

    public static final String RESERVED_VALUE = StringDecoder.decode("");
    public static final String FALLBACK_VALUE = StringDecoder.decode("");

    /**
     * Written on every uncached lookup, including failed ones, but only returned directly when it
     * is valid and not the fallback.
     */
    private static String cachedDeviceId = null;

    private static String getMacFromInterface() {
        /**
         * 根据网络接口获取本地 MAC
         */
        try {
            // Interfaces are scanned in enumeration order and the first whose name matches the
            // decoded name, ignoring case, decides the result; no match falls through to
            // FALLBACK_VALUE.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A missing hardware address gives an empty string, which getDeviceId also
                    // treats as uncached.
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(StringDecoder.decode(""), b));
                    }
                    // Removes the last character of the joined bytes; the length check keeps an
                    // empty address from throwing.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FALLBACK_VALUE;
    }

    private static String getWifiMac(Context context) {
        /**
         * 根据 Wi-Fi 信息获取本地 MAC
         */
        String ret = FALLBACK_VALUE;
        if (context == null) {
            return ret;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        if (wifi == null) {
            return ret;
        }
        try {
            // Any exception, including a null connection info, is swallowed and ret stays
            // FALLBACK_VALUE.
            ret = wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        // Locale.ENGLISH keeps the uppercase result independent of the device locale.
        if (!TextUtils.isEmpty(ret)) {
            ret = ret.toUpperCase(Locale.ENGLISH);
        }
        return ret;
    }


    /**
     * A null context throws NullPointerException here, since this method has no null check.
     */
    public static boolean isNetworkConnected(Context context) {
        /**
         * 检查网络连接
         *
         * @param context context
         * @return whether is network connected
         */
        ConnectivityManager localConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        if (localConnectivityManager == null) {
            return false;
        }
        NetworkInfo[] infos = localConnectivityManager.getAllNetworkInfo();
        if (infos == null) {
            return false;
        }
        // Returns at the first connected network; an empty array gives false.
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].isConnected()) {
                return true;
            }
        }
        return false;
    }

    private static String readMacFromFile() {
        String mac = FALLBACK_VALUE;
        // Only the first line is read; a missing or unreadable file keeps FALLBACK_VALUE, and an
        // empty file gives null because readLine returns null at end of stream.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(""))))) {
            mac = reader.readLine();
        } catch (Exception e) {
        }
        return mac;
    }

    public static String getDeviceId(Context context) {
        /**
         * 获取 Device ID
         */
        if (StringUtil.isValid(cachedDeviceId) && !FALLBACK_VALUE.equals(cachedDeviceId)) {
            return cachedDeviceId;
        }

        try {
            // Exactly API level M takes the file branch; every other level above it uses the
            // interface scan.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                cachedDeviceId = getWifiMac(context);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                cachedDeviceId = readMacFromFile();
            } else {
                cachedDeviceId = getMacFromInterface();
            }
            // The stored value may be null, empty or FALLBACK_VALUE; it is still returned and will
            // be looked up again next time.
            return cachedDeviceId;
        } catch (Exception e) {
            // Reached only when a helper throws before returning, so the cached value is left as
            // it was.
            return FALLBACK_VALUE;
        }
    }

}
