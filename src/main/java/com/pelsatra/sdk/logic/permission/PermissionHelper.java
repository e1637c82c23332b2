package com.pelsatra.sdk.logic.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.pelsatra.sdk.config.Constants;
import com.pelsatra.sdk.config.PermissionUtils;

/** Asks for the SDK's storage permissions and reports once all are granted. */
public class PermissionHelper {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;
    private PermissionCallback callback;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper create(Activity activity) {
        return new PermissionHelper(activity);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void checkPermissions() {
        if (PermissionUtils.hasPermissions(activity, Constants.permissions)) {
            callback.onPermissionGranted();
        } else {
            PermissionUtils.requestPermissions(activity, Constants.permissions, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public interface PermissionCallback {
        void onPermissionGranted();
    }
}
