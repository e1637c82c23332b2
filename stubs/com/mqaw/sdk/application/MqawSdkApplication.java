// Stand-in for the mqaw channel SDK's Application, which cannot be had: a plain Application the game's
// App extends.
package com.mqaw.sdk.application;

import android.app.Application;

public class MqawSdkApplication extends Application {
}
