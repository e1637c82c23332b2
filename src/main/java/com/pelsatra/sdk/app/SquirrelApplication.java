package com.pelsatra.sdk.app;

import android.app.Application;
import android.content.Context;

import com.pelsatra.sdk.logic.ActivityTracker;
import com.pelsatra.sdk.logic.SquirrelHandler;

/** Holds the game's application for the Squirrel SDK and attaches the SDK to it. */
public final class SquirrelApplication {
    private static Context baseContext;
    private static Application application;

    private SquirrelApplication() {
    }

    public static void setAttachBaseContext(Context context) {
        baseContext = context;
    }

    public static void setContext(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        SquirrelHandler.getInstance().attachApplication(app);
    }

    public static Context getContext() {
        return application != null ? application : baseContext;
    }

    public static Application getApplication() {
        return application;
    }
}
