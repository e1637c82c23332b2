package com.zenranor.android.sdk.constants;

import app.lib.core.http.base.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/** SDK-wide constants and the runtime timestamps the request and exit code keep. */
public class SdkConstants {

    public static final String SDK_VERSION = "1.0.0";
    public static final String APP_DIR = "nutsdk";
    public static final String DATABASE_DIR = "databases";

    public static long lastCallTime;
    public static long lastLoginTime;
    public static long lastPayTime;
    public static long lastShowTime;
    public static long sessionStart;
    public static boolean resetFlag;
    public static final Map<String, Object> cache = new HashMap<>();

    public static class Web {
        /** Page titles a WebView shows for a page that failed to load. */
        public static final String[] ERROR_TITLES = {"about:blank", "Webpage not available", "404 Not Found"};
    }

    public static class WebPage {
        /** The help page, on the SDK server that the setting nut.server.url points at. */
        public static final String PAGE_URL = System.getProperty(HttpCallback.SERVER_PROPERTY, "") + "/help";
    }
}
