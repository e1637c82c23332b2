/*
 * Loading-wait view whose constructors all chain to the three-argument one, which passes type 3 to
 * setMessages so the empty, error and loading views get transparent backgrounds.
 */
package com.zenranor.android.sdk.view.loadWait;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 透明色背景的加载等待页面<br>
 */
public class TransparentLoadWaitView extends LoadWaitView {

    public TransparentLoadWaitView(Context context) {
        this(context, null);
    }

    public TransparentLoadWaitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentLoadWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3：透明背景
        setMessages("", "", 3);
    }
}
