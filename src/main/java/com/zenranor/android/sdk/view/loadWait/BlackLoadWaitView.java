/*
 * Loading-wait view whose constructors all chain to the three-argument one, which passes type 2 to
 * setMessages so every child view gets the resolved color resource or black.
 */
package com.zenranor.android.sdk.view.loadWait;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 黑色背景的加载等待页面
 */
public class BlackLoadWaitView extends LoadWaitView {

    public BlackLoadWaitView(Context context) {
        this(context, null);
    }

    public BlackLoadWaitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackLoadWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2：黑色背景
        setMessages("", "", 2);
    }
}
