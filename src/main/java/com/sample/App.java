/*
 * Creates one WDeerSDK as the app starts and keeps it in a public field that activities share.
 */
package com.sample;

import android.app.Application;

import com.syrenor.plugin.bridge.ApolloBridge;
import com.pelsatra.sdk.wdeer.WDeerSDK;

public class App extends Application {

    public ApolloBridge tssdkBridge;

    @Override
    public void onCreate() {
        super.onCreate();


        tssdkBridge = new WDeerSDK();
        tssdkBridge.applicationOnCreate(this);
    }


}
