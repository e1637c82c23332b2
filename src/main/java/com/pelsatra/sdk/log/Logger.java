package com.pelsatra.sdk.log;

import android.util.Log;

import java.util.Arrays;

/** The Squirrel SDK's debug log. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, args.length == 0 ? String.valueOf(msg) : msg + " " + Arrays.toString(args));
    }
}
