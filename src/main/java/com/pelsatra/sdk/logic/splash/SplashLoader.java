package com.pelsatra.sdk.logic.splash;

import android.app.Activity;

public interface SplashLoader {

    /**
     * Show splash
     *
     * @param context Context
     * @param onFinishListener {@link OnFinishListener}
     */
    void show(Activity context, OnFinishListener onFinishListener);
}
