package com.pelsatra.sdk.config;

/**
 * The Squirrel server's endpoints, under the base URL the system property "squirrel.server" gives
 * (tests and the start point it at the game-server stand-in).
 */
public final class Urls {
    public static String rootHandlers;
    public static String rootSubmit;
    public static String rootApp;
    public static String rootConfig;
    public static String rootNetwork;
    public static String rootRealName;
    public static String rootStorage;
    public static String rootTimestamp;
    public static String rootUser;
    public static String rootValue;

    static {
        String base = System.getProperty("squirrel.server", "") + "/squirrel/";
        rootHandlers = base + "handlers/";
        rootSubmit = base + "protocol";
        rootApp = base + "user/login";
        rootConfig = base + "config";
        rootNetwork = base + "order";
        rootRealName = base + "realname";
        rootStorage = base + "session";
        rootTimestamp = base + "time";
        rootUser = base + "role";
        rootValue = base + "value";
    }

    private Urls() {
    }
}
