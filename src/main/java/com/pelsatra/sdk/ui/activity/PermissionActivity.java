/*
 * Runs a titleless activity that asks once for the permissions in Constants.permissions and then
 * closes itself. onCreate fixes the orientation from the handler's setting and marks the activity
 * active. onResume either requests the missing permissions under request code 41 or finishes. The
 * result callback for code 41 clears the flags, notifies PermissionNotifier and finishes. The
 * static active flag is shared with other code for as long as an instance lives, while requested
 * belongs to each instance.
 */
package com.pelsatra.sdk.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.zenranor.android.sdk.ui.activity.BaseActivity;
import com.pelsatra.sdk.config.Constants;
import com.pelsatra.sdk.config.PermissionNotifier;
import com.pelsatra.sdk.config.PermissionUtils;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.manager.Squirrel;

/**
 * 权限申请Activity
 *
 */
public class PermissionActivity extends BaseActivity {

    /**
     * 是否活跃状态
     */
    public static volatile boolean active;
    
    /**
     * 是否已请求
     */
    private boolean requested;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requestWindowFeature only takes effect if called before any content is set, so it comes
        // straight after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 1:竖屏 2:横屏 3:传感器竖屏 4:传感器横屏
        int screenOrientation = SquirrelHandler.getInstance().getScreenOrientation();
        // A value other than these four constants leaves the orientation unchanged.
        switch (screenOrientation) {

            case Squirrel.SCREEN_ORIENTATION_PORTRAIT:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Squirrel.SCREEN_ORIENTATION_LANDSCAPE:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case Squirrel.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case Squirrel.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
        }

        // active is static and volatile, so a write here is visible to code on other threads that
        // checks whether the permission screen is showing.
        active = true;
        requested = false;
    }

    @Override
    protected void onDestroy() {
        // Both flags are cleared before super.onDestroy, so an activity that closes without a
        // permission result still reads as inactive.
        active = false;
        requested = false;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 41, the code used in onResume, resets state and notifies; results under any
        // other code pass only through super.
        if (requestCode == 41) {
            active = false;
            requested = false;
            PermissionNotifier.notifyPermissionResult();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        final String[] pms = Constants.permissions;
        if(!PermissionUtils.hasPermissions(this, pms)) {
            // onResume runs again after the system permission dialog closes, so the requested flag
            // lets the request happen once. A second resume with permissions still missing
            // finishes instead of asking again in a loop.
            if (!requested) {
                requested = true;
                PermissionUtils.requestPermissions(this, pms, 41);
            } else {
                finish();
            }
        } else {
            // When every permission is already granted, nothing is requested and the screen closes
            // at once.
            finish();
        }
    }
}
