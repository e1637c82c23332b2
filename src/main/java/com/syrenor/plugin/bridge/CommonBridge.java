/*
 * Base for channel bridges that forwards every activity lifecycle and result call to an optional
 * activity bridge. It also routes login, logout and channel sign-in events to an optional
 * real-name handler. The lifecycle overrides are final: each first lets CommonApolloBridge update
 * its phase flags, then forwards to whatever getActivityBridge returns at that moment, skipping a
 * null one. Back presses and exit share one path that ends in the exit dialog unless the activity
 * bridge claims the event.
 */
package com.syrenor.plugin.bridge;

import android.app.Activity;
import android.content.Intent;

/**
 * 正常处理Activity生命周期接口,规范渠道相关的callback处理.
 */
public abstract class CommonBridge extends CommonApolloBridge {
    /**
     * May return null; every caller then skips the real-name step.
     */
    protected abstract QueryRealNameHandler getRealNameHandler();

    protected abstract ApolloActivityBridge getActivityBridge();

    /**
     * super runs first so the phase flag is set before the channel code sees the event.
     */
    @Override
    public final void onCreate(Activity activity) {
        super.onCreate(activity);
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onCreate(activity);
        }
    }

    @Override
    public final void onStart(Activity activity) {
        super.onStart(activity);
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onStart(activity);
        }
    }

    @Override
    public final void onResume(Activity activity) {
        super.onResume(activity);
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onResume(activity);
        }
    }

    @Override
    public final void onPause(Activity activity) {
        super.onPause(activity);
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onPause(activity);
        }
    }

    @Override
    public final void onRestart(Activity activity) {
        // No super call here, as the base onRestart does nothing.
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onRestart(activity);
        }
    }

    @Override
    public final void onStop(Activity activity) {
        super.onStop(activity);
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onStop(activity);
        }
    }

    @Override
    public final void onDestroy(Activity activity) {
        super.onDestroy(activity);
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onDestroy(activity);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Always returns true: either the activity bridge handled the press or the exit dialog is
     * shown.
     */
    @Override
    public final boolean onBackPressed(Activity a) {
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            if (activityBridge.onBackPressed(a)) {
                return true;
            }
        }
        showExitDialog(a);
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onNewIntent(intent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ApolloActivityBridge activityBridge = getActivityBridge();
        if (activityBridge != null) {
            activityBridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only resets the real-name state and pending queries; no callback is sent from here.
     */
    @Override
    public void login() {
        QueryRealNameHandler handler = getRealNameHandler();
        if (handler != null) {
            handler.login();
        }
    }

    @Override
    public void logout() {
        QueryRealNameHandler handler = getRealNameHandler();
        if (handler != null) {
            handler.logout();
        }
    }

    @Override
    public final void exit() {
        // Without an activity from init there is no dialog; the app exits at once.
        if (activity != null) {
            onBackPressed(activity);
        } else {
            exitApp(null);
        }
    }

    /**
     * 渠道成功登录后回调
     */
    public final void onChannelLoginSuccess(long loginTime) {
        QueryRealNameHandler handler = getRealNameHandler();
        if (handler != null) {
            handler.onLoginSuccess(loginTime);
        }
    }

    /**
     * 渠道成功注销
     */
    public void onChannelLogoutSuccess() {
        // The handler clears its data and pending queries before the caller's callback hears of
        // the logout.
        QueryRealNameHandler handler = getRealNameHandler();
        if (handler != null) {
            handler.onLogoutSuccess();
        }
        sendLogoutFinished();
    }
}
