package com.pelsatra.sdk.config;

import android.Manifest;

public final class Constants {
    /** The storage permissions the SDK asks for before it starts. */
    public static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Constants() {
    }

    public static final class App {
        /** The id the SDK's web pages are opened with. */
        public static String APP_ID = "squirrel";
    }
}
