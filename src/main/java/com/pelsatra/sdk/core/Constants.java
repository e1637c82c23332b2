package com.pelsatra.sdk.core;

import java.util.HashMap;
import java.util.Map;

public final class Constants {
    /** SDK order number to the game's order number, for orders paid on the SDK's pay page. */
    public static final Map<String, String> gameToCpOrderMap = new HashMap<>();
    public static final Map<String, Object> orderCache = new HashMap<>();
    public static long lastSessionTime;
    public static long lastOrderTime;
    /** The storage permissions checked before the SDK starts: the ones the permission page asks for. */
    public static String[] storagePermissions = com.pelsatra.sdk.config.Constants.permissions;

    private Constants() {
    }

    public static final class Keys {
        public static final String keyChannelId = "squirrel_channel_id";
        public static final String keySession = "squirrel_session";
    }
}
