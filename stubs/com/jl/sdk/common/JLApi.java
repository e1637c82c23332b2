// Stand-in for the JL channel SDK (sign-in and billing), which cannot be had. It signs in a local guest
// account, keeps the role data it is given, shows an exit confirm, and answers every payment unpaid
// (onSuccess(null)) unless a test's own call to setPaymentAnswer says otherwise.
package com.jl.sdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.jl.sdk.model.LoginMessageinfo;
import com.jl.sdk.model.PaymentInfo;

import java.util.Arrays;
import java.util.UUID;

public final class JLApi {
    private static final String TAG = "JLApi";
    private static boolean initialized;
    private static boolean paid;
    private static String uid;
    /** The last role data given to setExtData, in call order. */
    public static String[] extData;
    /** The last order given to payment. */
    public static PaymentInfo lastPayment;

    private JLApi() {
    }

    /** For tests only: whether the next payments come back paid. */
    public static void setPaymentAnswer(boolean isPaid) {
        paid = isPaid;
    }

    public static void initInterface(Activity activity, int appId, String appKey, InitListener listener) {
        Log.i(TAG, "initInterface " + appId);
        if (appId <= 0 || appKey == null || appKey.isEmpty()) {
            listener.fail("bad app id or key");
            return;
        }
        initialized = true;
        listener.Success("init");
    }

    public static void setUserListener(UserApiListenerInfo listener) {
    }

    public static void login(Activity activity, int appId, String appKey, ApiListenerInfo listener) {
        if (!initialized) {
            listener.onSuccess(new LoginMessageinfo("fail", "not initialized", "", "", "", ""));
            return;
        }
        if (uid == null) {
            uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Log.i(TAG, "login uid " + uid);
        listener.onSuccess(new LoginMessageinfo("success", "ok", UUID.randomUUID().toString(), time, uid,
                UUID.randomUUID().toString()));
    }

    /** Signs the current account out. */
    public static void switchAccount(Activity activity) {
        Log.i(TAG, "switchAccount " + uid);
        uid = null;
    }

    public static void payment(Activity activity, PaymentInfo info, ApiListenerInfo listener) {
        lastPayment = info;
        Log.i(TAG, "payment " + info.billno + " amount " + info.amount + (paid ? " paid" : " unpaid"));
        listener.onSuccess(paid ? info.billno : null);
    }

    public static void setExtData(Activity activity, String... data) {
        extData = data;
        Log.i(TAG, "setExtData " + Arrays.toString(data));
    }

    public static void exit(Activity activity, final ExitListener listener) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> listener.ExitSuccess("exit"))
                .setNegativeButton("Cancel", (d, w) -> listener.fail("cancel")).show();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }
}
