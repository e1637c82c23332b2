package com.ulopay.android.h5_library.manager;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Stand-in for the ulopay H5 library (a vendor SDK not to be had): shows the WeChat H5 pay page in a WebView. */
public class WebViewManager {
    private final Activity activity;

    public WebViewManager(Activity activity, boolean show) {
        this.activity = activity;
    }

    public void showWeiXinView(String url) {
        WebView webView = new WebView(activity);
        activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }
}
