package com.zenranor.android.sdk.view.web;

/**
 * 承载 {@link WebViewWithProgress} 的页面的标记接口。
 */
public interface WebViewCallback {
}
