package com.pelsatra.sdk.logic.splash;

public interface OnFinishListener {

    /**
     * Called when the splash is done
     */
    void onFinish();
}
