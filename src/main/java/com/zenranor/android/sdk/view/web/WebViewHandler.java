package com.zenranor.android.sdk.view.web;

/**
 * 网页经 {@link WebViewWithProgress} 的 JS 接口请求宿主页面做的事。
 */
public interface WebViewHandler {
    String getPageTitle();

    void hideWebProgress();

    void configureBackButton(String result);

    void configureImageAction(String actionName, String actionValue);

    void configureTextAction(String actionName, int result, String actionValue);
}
