package com.pelsatra.sdk.config;

/**
 * The Squirrel server's endpoints, under the base URL the system property "squirrel.server" gives
 * (tests and the start point it at the game-server stand-in).
 */
public final class Urls {
    public static String rootHandlers;
    public static String rootSubmit;
    public static String rootLogin;
    public static String rootConfig;
    public static String rootOrder;
    public static String rootRealName;
    public static String rootSession;
    public static String rootTimestamp;
    public static String rootRole;
    public static String rootValue;

    static {
        String base = System.getProperty("squirrel.server", "") + "/squirrel/";
        rootHandlers = base + "handlers/";
        rootSubmit = base + "protocol";
        rootLogin = base + "user/login";
        rootConfig = base + "config";
        rootOrder = base + "order";
        rootRealName = base + "realname";
        rootSession = base + "session";
        rootTimestamp = base + "time";
        rootRole = base + "role";
        rootValue = base + "value";
    }

    private Urls() {
    }
}
