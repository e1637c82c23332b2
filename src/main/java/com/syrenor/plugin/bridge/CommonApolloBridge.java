/*
 * Default base for a channel bridge. It tracks which activity lifecycle phases have run and fills
 * in no-op or fixed answers for most interface methods. It also gives subclasses helpers to notify
 * the registered callback, read options from the init extras, and show payment-error or exit
 * dialogs on the UI thread. init replays any of onCreate, onStart and onResume not yet seen, so a
 * bridge set up late still receives them; the lifecycle methods themselves only flip the three
 * phase flags.
 */
package com.syrenor.plugin.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.syrenor.plugin.model.ChannelUserInfo;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.RealNameInfo;

import java.util.Map;

/**
 * apollo 接口的通用实现，继承{@link ApolloBridge}
 * 处理activity生命周期.
 */
public abstract class CommonApolloBridge implements ApolloBridge {
    /**
     * Shared main-thread handler, used by runOnUiThread when no activity is given.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is returned by every getUserInfo call; subclasses fill it in.
     */
    protected final ChannelUserInfo channelUserInfo = new ChannelUserInfo();
    protected Activity activity;
    protected ApolloBridgeCallback apolloBridgeCallback;
    /**
     * Set by onCreate, onStart and onResume and cleared by onDestroy, onStop and onPause, so init
     * can tell which phases it still has to call.
     */
    private boolean callCreate;
    private boolean callStart;
    private boolean callResume;

    /**
     * Runs r at once when already on the main thread; otherwise posts it through the activity, or
     * through the shared handler if the activity is null. A null r is ignored.
     */
    public static void runOnUiThread(Activity activity, Runnable r) {
        if (r != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                if (activity != null) {
                    activity.runOnUiThread(r);
                } else {
                    handler.post(r);
                }
            }
        }
    }

    @Override
    public String getSdkBuild() {
        return "1";
    }

    @Override
    public String getSdkVersion() {
        return "1";
    }

    @Override
    public void init(Activity activity, String cpName, String cpKey, Map extras) {
        // Each phase has its own try block so a failure in one does not stop the later ones. For
        // example, after onCreate and onStart but no onResume, only onResume runs here.
        try {
            if (!callCreate) {
                onCreate(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!callStart) {
                onStart(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!callResume) {
                onResume(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned after the replay, so during those calls the activity field still holds its
        // earlier value, which is null on first use.
        this.activity = activity;
    }

    @Override
    public ChannelUserInfo getUserInfo() {
        return channelUserInfo;
    }

    public void pay(OrderInfo orderInfo, String orderId) {
    }

    @Override
    public void pay(OrderInfo info, String orderId, String sign) {
        // The sign is dropped; subclasses override the two-argument pay.
        pay(info, orderId);
    }

    @Override
    public void recharge() {

    }

    @Override
    public void showToolbar() {

    }

    @Override
    public void hideToolbar() {

    }

    protected void sendRealNameResult(RealNameInfo realNameInfo) {
        if (apolloBridgeCallback != null) {
            apolloBridgeCallback.onRealNameResult(realNameInfo);
        }
    }

    protected void sendUnRealNameResult() {
        if (apolloBridgeCallback != null) {
            apolloBridgeCallback.onRealNameResult(RealNameInfo.createUnRealName());
        }
    }

    protected void sendInitFinished() {
        if (apolloBridgeCallback != null) {
            apolloBridgeCallback.onInitFinished();
        }
    }


    protected void sendLoginFinished(ChannelUserInfo channelUserInfo) {
        if (apolloBridgeCallback != null) {
            apolloBridgeCallback.onLoginFinished(channelUserInfo);
        }
    }

    protected void sendLogoutFinished() {
        if (apolloBridgeCallback != null) {
            apolloBridgeCallback.onLogoutFinished();
        }
    }

    protected void sendPaySuccess(String channelOrderNO) {
        if (apolloBridgeCallback != null) {
            apolloBridgeCallback.onPaySuccess(channelOrderNO);
        }
    }

    @Override
    public final void setCallback(ApolloBridgeCallback callback) {
        this.apolloBridgeCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no-op
    }

    @Override
    public void onNewIntent(Intent intent) {
        // no-op
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // no-op
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // no-op
    }

    @Override
    public void onCreate(Activity activity) {
        callCreate = true;
    }

    @Override
    public void onStart(Activity activity) {
        callStart = true;
    }

    @Override
    public void onResume(Activity activity) {
        callResume = true;
    }

    @Override
    public void onPause(Activity activity) {
        callResume = false;
    }

    @Override
    public void onRestart(Activity activity) {
        // no-op
    }

    @Override
    public void onStop(Activity activity) {
        callStart = false;
    }

    @Override
    public void onDestroy(Activity activity) {
        callCreate = false;
    }

    @Override
    public void exit() {
        // Uses the activity saved by init, which is null if init has not run.
        onBackPressed(activity);
    }

    protected void exitApp(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    /**
     * 是否自动打开登录
     */
    protected boolean getAutoOpenLogin(Map extras) {
        // parseBoolean gives true only for "true" in any letter case, so "1" or a null value (read
        // as "null") gives false.
        if (extras == null || !extras.containsKey("SQ_SDK_AUTO_OPEN_LOGIN")) {
            return false;
        }
        try {
            return Boolean.parseBoolean(String.valueOf(extras.get("SQ_SDK_AUTO_OPEN_LOGIN")));
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 获取日志显示
     */
    protected String getShowLog(Map extras) {
        // A present key with a null value returns the text "null"; a missing key returns an empty
        // string.
        if (extras != null && extras.containsKey("SQ_SDK_SHOW_LOG")) {
            return String.valueOf(extras.get("SQ_SDK_SHOW_LOG"));
        }
        return "";
    }

    /**
     * 获取初始化屏幕参数
     */
    protected int getScreenOrientation(Map extras) {
        // Falls back to landscape (2) when the key is missing or the value is not an integer, such
        // as "land". Any integer is returned as is, even one outside 1 to 4.
        if (extras == null || !extras.containsKey("SQ_SDK_SCREEN_ORIENTATION")) {
            return ApolloBridgeConstants.SCREEN_ORIENTATION_LANDSCAPE;
        }
        try {
            return Integer.parseInt(String.valueOf(extras.get("SQ_SDK_SCREEN_ORIENTATION")));
        } catch (Exception e) {

        }
        return ApolloBridgeConstants.SCREEN_ORIENTATION_LANDSCAPE;
    }

    protected void showPayPriceError(final Activity a) {
        // Nothing is shown when the activity is null. Back presses and outside taps cannot dismiss
        // the dialog, and both buttons just close it. A Toast is tried if the dialog cannot be
        // shown.
        if (a != null) {
            runOnUiThread(a, new Runnable() {
                @Override
                public void run() {
                    try {
                        new AlertDialog.Builder(a).setTitle("支付失败")
                                .setMessage("订单金额必须是整数")
                                .setCancelable(false).setPositiveButton("确认", null)
                                .setNegativeButton("取消", null).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Toast.makeText(a, "支付失败,订单金额必须是整数", Toast.LENGTH_LONG).show();
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks before exiting and only exits on confirm; Cancel just closes the dialog. With a null
     * activity, or when building the dialog throws, it exits at once without asking.
     */
    protected void showExitDialog(final Activity a) {
        runOnUiThread(a, new Runnable() {
            @Override
            public void run() {
                try {
                    if (a != null) {
                        new AlertDialog.Builder(a).setTitle("退出").setMessage("是否退出游戏?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        exitApp(a);
                                    }
                                }).setNegativeButton("取消", null).show();
                    } else {
                        exitApp(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exitApp(a);
                }
            }
        });
    }
}
