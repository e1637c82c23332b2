// Stand-in for the mqaw channel SDK's manager, which cannot be had: agreePrivacy asks for privacy consent
// in a plain dialog, Agree or Exit, each time it is called.
package com.mqaw.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.mqaw.sdk.listener.PrivacyListener;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void agreePrivacy(Activity activity, final PrivacyListener listener) {
        new AlertDialog.Builder(activity).setTitle("Privacy")
                .setMessage("Agree to the privacy policy to play.")
                .setCancelable(false)
                .setPositiveButton("Agree", (d, w) -> listener.onAgree())
                .setNegativeButton("Exit", (d, w) -> listener.onExit())
                .show();
    }
}
