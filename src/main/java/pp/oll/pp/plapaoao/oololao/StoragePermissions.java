/*
 * Answers two storage questions for the running Android version: whether the app has broad
 * external-storage access, and whether its storage permissions or storage state allow use.
 */
package pp.oll.pp.plapaoao.oololao;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.syrenor.android.utils.app.ApolloApplication;

import app.core.common.util.StringDecoder;

public class StoragePermissions {
    /**
     * On API 30 and up, either legacy storage or all-files access counts, and on API 29 only
     * legacy storage counts. Earlier versions have no scoped storage, so they give true, and any
     * exception gives false.
     */
    public static boolean hasFullStorageAccess() {
        int apiLevel = Build.VERSION.SDK_INT;
        try {
            if (apiLevel >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageLegacy() || Environment.isExternalStorageManager();
            }
            if (apiLevel >= Build.VERSION_CODES.Q) {
                return Environment.isExternalStorageLegacy();
            }
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    public static boolean hasStoragePermission(){
        // From KitKat on, both permissions named by decoded strings must be granted to the
        // application context. Older versions instead need a readable storage directory whose
        // state matches neither decoded value.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            boolean firstPermissionGranted = ActivityCompat.checkSelfPermission(ApolloApplication.getAppContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
            boolean secondPermissionGranted = ActivityCompat.checkSelfPermission(ApolloApplication.getAppContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
            return firstPermissionGranted && secondPermissionGranted;
        } else {
            boolean readable = Environment.getExternalStorageDirectory().canRead();
            boolean firstStateMatches = android.os.Environment.getExternalStorageState().equals(StringDecoder.decode(""));
            boolean secondStateMatches = Environment.getExternalStorageState().equals(StringDecoder.decode(""));
            return readable && !firstStateMatches && !secondStateMatches;
        }
    }
}
