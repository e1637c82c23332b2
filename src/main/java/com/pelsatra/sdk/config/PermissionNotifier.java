package com.pelsatra.sdk.config;

import com.pelsatra.sdk.core.SdkState;

/** Tells the SDK that the permission page has answered; the SDK re-checks on the game's next resume. */
public final class PermissionNotifier {
    private PermissionNotifier() {
    }

    public static void notifyPermissionResult() {
        SdkState.acceptNotice();
    }
}
