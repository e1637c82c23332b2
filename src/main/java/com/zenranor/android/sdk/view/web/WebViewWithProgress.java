package com.zenranor.android.sdk.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带进度条的 WebView; 网页经 JS 接口 {@value #JS_NAME} 调用宿主的 {@link WebViewHandler}。
 */
public class WebViewWithProgress extends WebView {
    public static final String JS_NAME = "nutWebView";
    private final ProgressBar progressBar;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebViewHandler webViewHandler;
    private String currentUrl;

    public WebViewWithProgress(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void loadPage(String url) {
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        loadUrl(url);
    }

    @Override
    public void loadUrl(String url) {
        currentUrl = url;
        super.loadUrl(url);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public void finishProgress() {
        progressBar.setProgress(100);
        hideProgress();
    }

    public void setWebViewHandler(WebViewHandler handler) {
        webViewHandler = handler;
        if (handler != null) {
            addJavascriptInterface(new JsBridge(), JS_NAME);
        } else {
            removeJavascriptInterface(JS_NAME);
        }
    }

    /** JS 调用在后台线程到达, 转到主线程交给宿主 */
    private class JsBridge {
        private void post(Runnable r) {
            mainHandler.post(() -> {
                if (webViewHandler != null) {
                    r.run();
                }
            });
        }

        @JavascriptInterface
        public String getPageTitle() {
            WebViewHandler h = webViewHandler;
            return h == null ? "" : h.getPageTitle();
        }

        @JavascriptInterface
        public void hideWebProgress() {
            post(() -> webViewHandler.hideWebProgress());
        }

        @JavascriptInterface
        public void configureBackButton(String result) {
            post(() -> webViewHandler.configureBackButton(result));
        }

        @JavascriptInterface
        public void configureImageAction(String actionName, String actionValue) {
            post(() -> webViewHandler.configureImageAction(actionName, actionValue));
        }

        @JavascriptInterface
        public void configureTextAction(String actionName, int result, String actionValue) {
            post(() -> webViewHandler.configureTextAction(actionName, result, actionValue));
        }
    }
}
