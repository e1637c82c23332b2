/*
 * Runs a fullscreen, titleless activity that hands permission checking to a lazily created
 * PermissionHelper. The activity registers itself as the helper's callback. When the helper
 * reports a grant, it returns RESULT_OK to the caller and closes. Permission results from the
 * system are passed on to the same helper instance.
 */
package com.pelsatra.sdk.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zenranor.android.sdk.ui.activity.BaseActivity;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.manager.Squirrel;
import com.pelsatra.sdk.logic.permission.PermissionHelper;

/**
 * 权限申请Activity
 *
 */
public class SinglePermissionActivity extends BaseActivity implements PermissionHelper.PermissionCallback {

    /**
     * 权限操作
     */
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The FLAG_FULLSCREEN mask and value are both given, so only that flag changes and the
        // status bar is hidden while this screen shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 1:竖屏 2:横屏 3:传感器竖屏 其他:传感器横屏
        int screenOrientation = SquirrelHandler.getInstance().getScreenOrientation();
        // Unlike the other activities, any value that is not portrait, landscape or sensor
        // portrait falls to sensor landscape, so an orientation is always set here.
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
            default:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
        }

        // 检查权限是否授予
        getPermissionHelper().checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results go to the helper that made the request, so it can match the request code and
        // report back through the callback.
        getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限操作
     */
    private synchronized PermissionHelper getPermissionHelper() {

        // The helper is built on first use and its callback is set only at that point.
        // synchronized keeps two concurrent first calls from creating two helpers.
        if (permissionHelper == null) {

            permissionHelper = PermissionHelper.create(this);

            permissionHelper.setCallback(this);
        }

        return permissionHelper;
    }

    @Override
    public void onPermissionGranted() {

        // The result is set before finish so the launching activity's onActivityResult receives
        // RESULT_OK.
        setResult(RESULT_OK);

        finish();
    }
}
