// Stand-in for the mqaw channel SDK's privacy-consent listener, which cannot be had.
package com.mqaw.sdk.listener;

public interface PrivacyListener {
    void onAgree();

    void onExit();
}
