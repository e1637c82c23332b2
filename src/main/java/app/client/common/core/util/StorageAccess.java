/*
 * Decides whether external storage may be used by combining the platform's storage mode with two
 * runtime permission checks and StoragePermissions. It also answers whether a current account
 * exists and, with Flags, whether that account is ready.
 */
package app.client.common.core.util;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.syrenor.android.utils.app.ApolloApplication;

import app.common.lib.config.Flags;
import pp.oll.pp.plapaoao.oololao.StoragePermissions;
import app.sdk.core.base.StringResolver;

public class StorageAccess {

    /**
     * Below Android Q, only the permissions decide. On Q and above, legacy storage mode or (from
     * R) all-files access must hold before the permissions are checked. Q without legacy mode, or
     * R without manager access, returns false.
     */
    public static final boolean canAccessExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                return checkStoragePermissions();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    return checkStoragePermissions();
                }
            }
        } else {
            return checkStoragePermissions();
        }
        return false;
    }

    public static boolean hasAccount() {
        return AccountStore.getCurrentAccount() != null;
    }

    /**
     * Both permissions, whose names are resolved at runtime, must be granted against the
     * application context before StoragePermissions is consulted. If either is denied, that check
     * is skipped.
     */
    private static final boolean checkStoragePermissions() {
        if (ActivityCompat.checkSelfPermission(ApolloApplication.getAppContext(),
                StringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(ApolloApplication.getAppContext(),
                        StringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED) {
            return StoragePermissions.hasStoragePermission();
        } else {
            return false;
        }
    }

    public static boolean isAccountReady() {
        // Needs both a current account and the enabled flag; a missing account short-circuits the
        // flag check.
        return hasAccount() && Flags.isEnabled();
    }

}
