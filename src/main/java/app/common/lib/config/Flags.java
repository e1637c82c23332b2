package app.common.lib.config;

import android.content.pm.ApplicationInfo;

import com.syrenor.android.utils.app.ApolloApplication;

/** The release switch: on in a release (non-debuggable) build of the app. */
public class Flags {

    public static boolean isEnabled() {
        return (ApolloApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
