package com.king.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Base class for plugins. KingSdk loads a subclass by class name and hands it its own manifest
 * Properties.
 */
public abstract class KingSdkBase {

    protected abstract void init(Context context, KingSdkListener<String> listener);
    /**
     * 当前平台插件的参数配置
     */
    private Properties sdkManifest;

    protected abstract void initActivity(Activity activity, KingSdkListener<String> listener);

    /**
     * e may be null. The message is logged under the tag king-sdk.
     */
    protected void error(String msg, Throwable e) {
        Log.e("king-sdk", msg, e);
    }

    public Properties getSdkManifest() {
        return this.sdkManifest;
    }

    protected void log(String msg) {
        Log.i("king-sdk", msg);
    }

    public void setSdkManifest(Properties sdkManifest) {
        this.sdkManifest = sdkManifest;
    }
}
