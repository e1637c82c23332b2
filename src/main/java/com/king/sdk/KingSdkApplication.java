package com.king.sdk;

import android.app.Application;

import com.king.sdk.util.SPDataUtils;

public class KingSdkApplication  extends Application {

    private static KingSdkApplication homeApplication;

    /**
     * Returns null until onCreate runs, which requires this class to be the app's Application.
     */
    public static KingSdkApplication getInstance() {
        return homeApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        homeApplication = this;
        SPDataUtils.init(getApplicationContext());
    }
}
