package com.dmm.games.log;

/** Stand-in for the DMM GAMES SDK log switch (outside code). */
public final class Log {
    private static boolean debugOutput;

    private Log() {
    }

    public static void setDebugOutput(boolean on) {
        debugOutput = on;
        android.util.Log.i("dmm-games", "debug output " + debugOutput);
    }
}
