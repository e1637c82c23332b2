/*
 * Holds an optional splash loader. With none set, show calls onFinish at once so the caller's flow
 * continues.
 */
package com.pelsatra.sdk.logic.splash;

import android.app.Activity;

public class SplashManager {

    private SplashLoader loader;

    public void show(Activity context, OnFinishListener onFinishListener) {
        if (loader != null) {
            loader.show(context, onFinishListener);
        } else {
            onFinishListener.onFinish();
        }
    }

    public void setLoader(SplashLoader loader) {
        this.loader = loader;
    }
}
