package gamesdk.common.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import sdk.facade.SdkManager2;

/**
 * Runtime permissions for the request tasks: asks the current activity, and when the activity hands the grant
 * back through onRequestPermissionsResult, runs the asking object's method marked @ApiLevel(requestCode) again.
 */
public final class Flags {
    private static final Map<Integer, Object> PENDING = new HashMap<>();

    private Flags() {
    }

    public static boolean hasPermission(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Object host, String rationale, int requestCode, String... perms) {
        Activity activity = SdkManager2.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        PENDING.put(requestCode, host);
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Object host = PENDING.remove(requestCode);
        if (host == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Method method : host.getClass().getDeclaredMethods()) {
            ApiLevel level = method.getAnnotation(ApiLevel.class);
            if (level != null && level.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(host);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
