package com.pelsatra.sdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import me.yokeyword.fragmentation.SupportFragment;

/** A web page of the SDK (the user agreement), opened for the app's id. */
public class WebPageHelper extends SupportFragment {
    private String url;
    private String appId;

    public static WebPageHelper newInstance(String url, String appId) {
        WebPageHelper page = new WebPageHelper();
        page.url = url;
        page.appId = appId;
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(getActivity());
        web.loadUrl(android.net.Uri.parse(url).buildUpon().appendQueryParameter("app_id", appId).build().toString());
        return web;
    }
}
