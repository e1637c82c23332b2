/*
 * An Application subclass that keeps MqawSdkApplication's startup and also hands
 * SquirrelApplication the base context and then the created application.
 */
package com.lordefen.tb.sdk;

import android.content.Context;

import com.mqaw.sdk.application.MqawSdkApplication;
import com.pelsatra.sdk.app.SquirrelApplication;

public class App extends MqawSdkApplication {
    private static final String CACHE_NAME = "cache_path";
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // super runs first, so the context is attached before it is passed on.
        SquirrelApplication.setAttachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SquirrelApplication.setContext(this);
    }
}
