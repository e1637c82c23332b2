package com.syrenor.android.utils.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.core.common.util.Logger;
import app.core.common.util.StringUtil;
import app.core.common.util.StringDecoder;
import support.lib.core.util.startup.SdkInitializer;

public class ApolloApplication extends Application {
    private static final String TAG = "ApolloApplication";
    private static Context appContext;

    public static Context getAppContext() {
        if (StringUtil.isNull(appContext)) {
            Logger.getInstance().error(TAG, StringDecoder.decode(""), new Object[0]);
        }
        return appContext;
    }

    // Reflective adjustments applied on Android 9 and later
    private static void disableHiddenApiChecks() {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class.forName(StringDecoder.decode("")).getDeclaredConstructor(String.class).setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> cls = Class.forName(StringDecoder.decode(""));
                Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(""));
                declaredMethod.setAccessible(true);
                Object instance = declaredMethod.invoke(null);
                Field declaredField = cls.getDeclaredField(StringDecoder.decode(""));
                declaredField.setAccessible(true);
                declaredField.setBoolean(instance, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onCreate() {
        super.onCreate();
        init(this);
    }

    public static void init(Context context) {
        appContext = context;
        disableHiddenApiChecks();
        new SdkInitializer().start(appContext);
    }
}
