/*
 * Hosts a payment page in a WebView that each instance creates for itself, and tears it down
 * through one shared cleanup task. A WebPayLoader, chosen from the provider and pay mode, may take
 * over the load entirely or decide each navigated URL; otherwise the controller sets up the
 * WebView, shows an optional progress dialog and loads the URL. Every loader callback posts
 * CleanupTask at once, as does a load error on the page URL. Navigation and showing progress
 * instead re-arm a 30-second timer for it. The task dismisses the dialog and destroys the WebView.
 */
package app.pay.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import paysdk.core.internal.pay.StringLookup;
import paysdk.core.internal.pay.callback.PayProgressListener;
import paysdk.core.internal.pay.factory.WebPayLoaderFactory;
import paysdk.core.internal.pay.loader.WebPayLoader;
import app.core.common.util.StringUtil;

public class PayWebController {
    /**
     * One shared instance, so that removeCallbacks can cancel a pending run before the task is
     * posted again, leaving at most one scheduled run.
     */
    private final CleanupTask cleanupTask;
    private WebView webView;
    private Activity activity;
    /**
     * Created lazily by whichever path needs it first. new Handler() binds to the calling thread's
     * looper, while showProgress binds to the main looper, so the first caller decides where
     * CleanupTask runs.
     */
    private Handler handler;
    private ProgressDialog progressDialog = null;
    /**
     * Controls both showing and dismissing the dialog, so with false neither happens.
     */
    private boolean showProgress = true;
    /**
     * Kept so that later navigations can pass the same referer to loader.handleUrl.
     */
    private String referer;
    private WebPayLoader loader;
    private PayProgressListener listener;

    public PayWebController(Activity activity
            , String provider, int payMode, boolean showProgress) {
        this.activity = activity;
        this.webView = new WebView(activity);
        this.cleanupTask = new CleanupTask();
        this.showProgress = showProgress;
        loader = WebPayLoaderFactory.create(provider, payMode);
        // The loader's own progress is turned off because this controller shows its own dialog.
        loader.setShowProgress(false);
        // Each callback cancels any pending cleanup, runs it on the next handler turn, and then
        // forwards to the outer listener. That listener is read when the callback fires, so it may
        // be set at any time before results arrive.
        loader.setListener(new PayProgressListener() {
            @Override
            public void onResultCode(int code) {
                if (handler == null) {
                    handler = new Handler();
                }

                // Cancelling first drops a pending 30 s timeout, so the task runs once now and not
                // again later.
                handler.removeCallbacks(cleanupTask);
                handler.post(cleanupTask);

                if (listener != null) {
                    listener.onResultCode(code);
                }
            }

            @Override
            public void onMessage(String msg) {
                if (handler == null) {
                    handler = new Handler();
                }

                handler.removeCallbacks(cleanupTask);
                handler.post(cleanupTask);

                if (listener != null) {
                    listener.onMessage(msg);
                }
            }

            @Override
            public void onFinish() {
                if (handler == null) {
                    handler = new Handler();
                }

                handler.removeCallbacks(cleanupTask);
                handler.post(cleanupTask);

                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    public void loadPage(final String url, final String referer) {
        this.referer = referer;
        // When the loader intercepts, none of the WebView setup, progress dialog or client install
        // below happens, and cleanup then comes only from loader callbacks.
        if (loader.interceptLoad(
                activity
                , webView
                , url
                , referer)) {
            return;
        }
        WebSettings ws = webView.getSettings();
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setBlockNetworkImage(true);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setBuiltInZoomControls(true);
        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Showing progress also arms the 30 s cleanup timeout.
        showProgress(activity, StringLookup.get(""));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only an error whose URL equals the loaded URL, ignoring case, tears the page
                // down. An error on any other URL, such as a redirect target, leaves the page up.
                if (StringUtil.isValid(failingUrl)) {
                    if (failingUrl.equalsIgnoreCase(url)) {
                        if (handler == null) {
                            handler = new Handler();
                        }

                        handler.removeCallbacks(cleanupTask);
                        handler.post(cleanupTask);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // the default handling cancels loading on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            // The request-based overload is the one called from API 24. The String overload below
            // serves older devices, and both route to shouldOverrideUrl with the controller's own
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                String str = request.getUrl().toString();
                if (shouldOverrideUrl(webView, str)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                if (shouldOverrideUrl(webView, str)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, str);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    /**
     * Every navigation pushes the cleanup timeout back to 30 s from now. With an activity, the
     * loader decides, and returning true stops the WebView from loading the URL itself.
     */
    private boolean shouldOverrideUrl(WebView webView, String url) {
        if (handler == null) {
            handler = new Handler();
        }

        handler.removeCallbacks(cleanupTask);
        handler.postDelayed(cleanupTask, 30000);
        if (activity != null) {
            return loader.handleUrl(activity, webView, url, referer);
        }

        webView.loadUrl(url);
        return false;
    }

    /**
     * The dialog is built once as non-cancelable and then reused, with only its message updated.
     * The theme argument 0 selects the default theme.
     */
    private void showProgress(Context context, String msg) {
        if (showProgress) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            handler.removeCallbacks(cleanupTask);
            handler.postDelayed(cleanupTask, 30000);
            onUrlLoaded(StringLookup.get("") + msg);

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context, 0);
                progressDialog.setCancelable(false);
            }

            progressDialog.setMessage(msg);

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Nulling the dialog after dismissal makes the next showProgress build a fresh one.
     */
    private void dismissProgress() {
        if (showProgress) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    public void setPayListener(PayProgressListener listener) {
        this.listener = listener;
    }

    private void onUrlLoaded(String url) {
    }

    /**
     * Runs on the handler from any of the triggers. Because the WebView field is set to null, a
     * later run only repeats the dialog step and skips the WebView teardown.
     */
    private class CleanupTask implements Runnable {
        public void run() {
            onUrlLoaded(StringLookup.get(""));
            dismissProgress();
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }
    }
}
