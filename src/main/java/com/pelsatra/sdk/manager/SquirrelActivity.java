/*
 * Forwards a host Activity's lifecycle, result, intent and permission callbacks to the
 * SquirrelHandler singleton. Every forwarder except onBackPressed first checks enable(). Callbacks
 * that take an Activity fall back to the handler's current activity when given null, and do
 * nothing if that is also null.
 */
package com.pelsatra.sdk.manager;

import android.app.Activity;
import android.content.Intent;

import com.pelsatra.sdk.logic.SquirrelHandler;

public class SquirrelActivity {

    private static final Object lock = new Object();
    /**
     * Lazily created by getInstance; all forwarding goes to the handler singleton, so the instance
     * holds no state of its own.
     */
    private static SquirrelActivity instance;

    public static SquirrelActivity getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Rechecked under the lock so that two threads that both saw null create only one
                // instance between them.
                if (instance == null) {
                    instance = new SquirrelActivity();
                }
            }
        }

        return instance;
    }

    /**
     * The forwarders check this gate; it returns true unconditionally, so every gated callback
     * reaches the handler.
     */
    public boolean enable() {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (enable()) {
            SquirrelHandler.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean onBackPressed(Activity activity) {
        // Not gated by enable(); the handler's answer is returned unchanged.
        return SquirrelHandler.getInstance().onBackPressed(activity);
    }

    public void onCreate(Activity activity) {
        if (enable()) {
            SquirrelHandler.getInstance().onCreate(activity);
        }
    }

    // Lifecycle callbacks fall back to the handler's current activity when none is given.
    public void onDestroy(Activity activity) {
        if (enable()) {
            if (activity != null) {
                SquirrelHandler.getInstance().onDestroy(activity);
            } else {
                activity = SquirrelHandler.getInstance().getCurrentActivity();
                // If the handler also has no current activity, the destroy event is dropped.
                if (activity != null) {
                    SquirrelHandler.getInstance().onDestroy(activity);
                }
            }
        }
    }

    public void onNewIntent(Intent intent) {
        if (enable()) {
            SquirrelHandler.getInstance().onNewIntent(intent);
        }
    }

    public void onPause(Activity activity) {
        if (enable()) {
            if (activity != null) {
                SquirrelHandler.getInstance().onPause(activity);
            } else {
                // Same fallback as onDestroy; a null from getCurrentActivity drops the pause event
                // without error.
                activity = SquirrelHandler.getInstance().getCurrentActivity();
                if (activity != null) {
                    SquirrelHandler.getInstance().onPause(activity);
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (enable()) {
            // Passed on as given; the arrays are not checked for null or for matching length here.
            SquirrelHandler.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart(Activity activity) {
        if (enable()) {
            if (activity != null) {
                SquirrelHandler.getInstance().onRestart(activity);
            } else {
                // Restart uses the same null fallback, and the handler is called at most once per
                // callback.
                activity = SquirrelHandler.getInstance().getCurrentActivity();

                if (activity != null) {
                    SquirrelHandler.getInstance().onRestart(activity);
                }
            }
        }
    }

    public void onResume(Activity activity) {
        if (enable()) {
            if (activity != null) {
                SquirrelHandler.getInstance().onResume(activity);
            } else {
                // Resume uses the same fallback, so a caller without an Activity reference still
                // reaches whichever activity the handler reports as current.
                activity = SquirrelHandler.getInstance().getCurrentActivity();
                if (activity != null) {
                    SquirrelHandler.getInstance().onResume(activity);
                }
            }
        }
    }

    public void onStart(Activity activity) {
        if (enable()) {
            if (activity != null) {
                SquirrelHandler.getInstance().onStart(activity);
            } else {
                // Start uses the same fallback.
                activity = SquirrelHandler.getInstance().getCurrentActivity();
                if (activity != null) {
                    SquirrelHandler.getInstance().onStart(activity);
                }
            }
        }
    }

    public void onStop(Activity activity) {
        if (enable()) {
            if (activity != null) {
                SquirrelHandler.getInstance().onStop(activity);
            } else {
                // Stop uses the same fallback; when the caller passes a non-null activity it is
                // used even if it differs from the handler's current one.
                activity = SquirrelHandler.getInstance().getCurrentActivity();
                if (activity != null) {
                    SquirrelHandler.getInstance().onStop(activity);
                }
            }
        }
    }
}
