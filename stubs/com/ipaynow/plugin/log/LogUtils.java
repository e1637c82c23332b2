package com.ipaynow.plugin.log;

import android.util.Log;

/** Stand-in for the iPayNow pay plugin's logger (vendor jar, not on Maven Central): the one member called, on logcat. */
public final class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
