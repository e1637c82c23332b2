package com.pelsatra.sdk.common;

import com.pelsatra.sdk.logic.SquirrelHandler;

public final class SdkHelper {
    private SdkHelper() {
    }

    public static String getChannelId() {
        return SquirrelHandler.getInstance().getChannelId();
    }

    public static String safe(String value) {
        return value == null ? "" : value;
    }
}
