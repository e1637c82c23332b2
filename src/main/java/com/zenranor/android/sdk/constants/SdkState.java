package com.zenranor.android.sdk.constants;

/** Runtime flags of the SDK: a page was opened by the launcher, role-report throttle times. */
public class SdkState {

    public static boolean actionStarted;
    public static long lastSyncTime;
    public static long lastSendTime;
}
