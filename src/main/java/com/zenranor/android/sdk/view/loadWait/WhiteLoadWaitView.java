/*
 * Loading-wait view whose constructors all chain to the three-argument one, which passes type 1 to
 * setMessages; createViews treats any type other than 2 or 3 as a white background.
 */
package com.zenranor.android.sdk.view.loadWait;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 白色背景的加载等待页面
 */
public class WhiteLoadWaitView extends LoadWaitView {

    public WhiteLoadWaitView(Context context) {
        this(context, null);
    }

    public WhiteLoadWaitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteLoadWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 1：白色背景
        setMessages("", "", 1);
    }
}
