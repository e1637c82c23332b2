/*
 * Supplies screen dimensions, dp-to-pixel conversion, a cache directory path and a digest of the
 * app's signing certificate, all through ApolloApplication.getAppContext(). Screen size prefers
 * the display's real size and falls back to resource display metrics. Density and the signature
 * digest are kept in static fields so later calls can skip the lookup.
 */
package app.core.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syrenor.android.utils.app.ApolloApplication;

import java.io.File;
import java.security.MessageDigest;

public class ScreenUtils {
    private static String cachedSignatureHash;
    public static String accountListKey = StringDecoder.decode("");
    public static String defaultValueB = StringDecoder.decode("");
    /**
     * Negative means not read yet; dpToPx fills it on the first non-zero call and then keeps it.
     */
    private static float cachedDensity = -1.0F;

    public static int getScreenHeight() {
        return getRealScreenSize()[1];
    }

    /**
     * Resource display metrics can leave out system decorations, so this is used only when the
     * real size is unavailable.
     */
    private static int[] getFallbackScreenSize() {
        int[] size = new int[2];
        DisplayMetrics metrics = ApolloApplication.getAppContext().getResources().getDisplayMetrics();
        size[0] = metrics.widthPixels;
        size[1] = metrics.heightPixels;
        return size;
    }

    /**
     * Returns {width, height} in pixels. It takes absolute values from getRealSize and requires
     * both to be positive; otherwise, or if the lookup throws, it returns the resource metrics.
     */
    public static int[] getRealScreenSize() {
        Display display = null;

        try {
            WindowManager windowManager = (WindowManager)ApolloApplication.getAppContext().getSystemService(StringDecoder.decode(""));
            display = windowManager.getDefaultDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(display != null) {
            try {
                int[] size = new int[2];
                Point realSize = new Point();
                display.getRealSize(realSize);
                size[0] = Math.abs(realSize.x);
                size[1] = Math.abs(realSize.y);

                if(size[0] > 0 && size[1] > 0) {
                    return size;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return getFallbackScreenSize();
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge both
     * count; a null context gives false.
     */
    public static boolean isLargeScreen() {
        Context context = ApolloApplication.getAppContext();
        return context != null && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenWidth() {
        return getRealScreenSize()[0];
    }

    /**
     * Zero returns at once without touching resources. Otherwise dp is scaled by the cached
     * density and rounded through StringUtil.round: at density 2.75, 16 dp gives 44.0 and so 44.
     */
    public static int dpToPx(int dp) {
        if(dp == 0) {
            return dp;
        } else {
            if(cachedDensity < 0.0F) {
                Resources resources = ApolloApplication.getAppContext().getResources();
                cachedDensity = resources.getDisplayMetrics().density;
            }

            return StringUtil.round(dp * cachedDensity);
        }
    }

    /**
     * Reads the density from the given context on every call and skips the cache; the context must
     * be non-null.
     */
    public static int dpToPx(Context context, int dp) {
        return StringUtil.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Uses the external cache dir when the storage state equals the decoded value and the external
     * root is writable. A null external cache dir throws inside the try and is caught. The path
     * used always ends with a separator.
     */
    public static String getCacheDirectory() {
        String cacheDir = null;

        try {
            if(StringDecoder.decode("").equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {
                File externalCacheDir = ApolloApplication.getAppContext().getExternalCacheDir();
                cacheDir = externalCacheDir.getAbsolutePath().concat(File.separator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to internal cache when no external path was set or StringUtil rejects it.
        if(StringUtil.isNullOrInvalid(cacheDir)) {
            cacheDir = ApolloApplication.getAppContext().getCacheDir().getPath().concat(File.separator);
        }

        return cacheDir;
    }

    /**
     * The stored digest is reused only when it equals the decoded reference value, ignoring case.
     * Any other cached value is recomputed on every call.
     */
    public static String getSignatureHash(Context context) {
        if(TextUtils.isEmpty(cachedSignatureHash) || !StringDecoder.decode("").equalsIgnoreCase(cachedSignatureHash)) {
            cachedSignatureHash = computeSignatureDigest(context, StringDecoder.decode(""));
        }

        return cachedSignatureHash;
    }

    // Digests the first app signature that can be hashed with the given algorithm.
    public static String computeSignatureDigest(Context context, String algorithm) {
        if(context == null || TextUtils.isEmpty(algorithm)) {
            return "";
        } else {
            try {
                // Failures here, such as the package not being found, are caught below and yield
                // an empty string.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if(packageInfo != null && packageInfo.signatures != null) {
                    Signature[] signatures = packageInfo.signatures;
                    int count = signatures.length;
                    int index = 0;

                    // An exception while hashing one signature moves on to the next. With an
                    // algorithm no provider supports, every iteration fails and the method returns
                    // an empty string.
                    while(true) {
                        Signature signature;
                        if(index >= count) {
                            break;
                        }

                        signature = signatures[index];

                        try {
                            byte[] signatureBytes = signature.toByteArray();
                            MessageDigest digest = MessageDigest.getInstance(algorithm);
                            digest.update(signatureBytes);
                            byte[] digestBytes = digest.digest();
                            return HexUtil.toHexString(digestBytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ++index;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }
    }
}
