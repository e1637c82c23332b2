package lib.feature.sdk.core.store;

import sdk.base.util.helper.PrefStore;

/** The SDK window settings and menu red-dot times, in the SDK's preference store. */
public class SdkPrefs {

    /** Count of SDK windows to size in fixed pixels instead of by screen aspect. */
    public static final String KEY_PIXEL_WINDOWS = "nut_pixel_windows";

    public static boolean hasPositiveCount() {
        return PrefStore.getInstance().getInt(KEY_PIXEL_WINDOWS, 0) > 0;
    }

    /** Time of the newest red dot seen for a menu code. */
    public static void putLong(String key, long value) {
        PrefStore.getInstance().putLong(key, value);
    }
}
