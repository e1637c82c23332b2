package paysdk.core.internal.pay.loader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Collections;

import paysdk.core.internal.pay.callback.PayProgressListener;

/**
 * Follows a web pay page: web addresses load in the page's WebView with the referer; any other address (a wallet
 * app's scheme or an intent: URI) is handed to the app that opens it, reported as {@link #HANDED_OVER}, or as a
 * message when no app takes it.
 */
public class WebPayLoader {
    public static final int HANDED_OVER = 1;
    private boolean showProgress;
    private PayProgressListener listener;

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setListener(PayProgressListener listener) {
        this.listener = listener;
    }

    /** True when the first address is not a web page and went to its app instead of the WebView. */
    public boolean interceptLoad(Activity activity, WebView webView, String url, String referer) {
        return !isWeb(url) && handleUrl(activity, webView, url, referer);
    }

    public boolean handleUrl(Activity activity, WebView webView, String url, String referer) {
        if (isWeb(url)) {
            webView.loadUrl(url, Collections.singletonMap("Referer", referer));
            return true;
        }
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            listener.onResultCode(HANDED_OVER);
        } catch (Exception e) {
            listener.onMessage("No app opens " + url);
        }
        return true;
    }

    private static boolean isWeb(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
