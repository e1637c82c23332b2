/*
 * Runs the game screen and forwards each lifecycle callback, new intent, permission result,
 * activity result and back press to the shared SquirrelHandler singleton. Each forwarder calls
 * super first and then the handler. When the activity is not the root of its task and its intent
 * carries a specific category and action, it finishes during onCreate and never reaches the
 * handler.
 */
package com.pelsatra.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.logic.SquirrelHandler;

/**
 * 游戏Activity
 *
 */
public class SquirrelGameActivity extends BaseGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check applies only when another activity already sits below this one in the task. A
        // root instance always proceeds to the handler.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (null != intent) {
                String action = intent.getAction();

                // Both the category and the action must match. A matching action with a different
                // category does not finish the activity.
                if (intent.hasCategory(StringDecoder.decode("")) &&
                        StringDecoder.decode("").equals(action)) {

                    finish();
                    // The return stops the handler's onCreate from running for an instance that is
                    // already finishing.
                    return;
                }
            }
        }
        SquirrelHandler.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SquirrelHandler.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SquirrelHandler.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SquirrelHandler.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SquirrelHandler.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SquirrelHandler.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the handler sees the destroy, the same order as the other
        // forwarders.
        super.onDestroy();
        SquirrelHandler.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes only to the handler. getIntent still returns the original launch
        // intent because setIntent is not called.
        SquirrelHandler.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        SquirrelHandler.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SquirrelHandler.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // The handler returns true when it has consumed the back press. Only a false result lets
        // the default behaviour run, which finishes the activity.
        if (!SquirrelHandler.getInstance().onBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
