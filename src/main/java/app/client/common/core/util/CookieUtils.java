/*
 * Wipes every WebView cookie for the app, choosing the removal call by platform level. The two
 * constants hold resolved names and take no part in clearing.
 */
package app.client.common.core.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.sdk.core.base.StringResolver;

public class CookieUtils {

    public static final String cookieKey = StringResolver.resolve("");
    public static final String cookieName = StringResolver.resolve("");

    public static void clearCookies(Context context) {
        if (context == null) {
            return;
        }
        try {
            // The sync manager instance is created before CookieManager is used, as older WebView
            // versions require. Any failure is printed and ignored, so callers get no signal.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                // From Lollipop, removeAllCookies runs asynchronously and the null callback means
                // completion is not awaited. Earlier levels use the synchronous, deprecated
                // removeAllCookie.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeAllCookies(null);
                } else {
                    cookieManager.removeAllCookie();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
