package com.zenranor.android.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 标题栏的返回按钮。
 */
public class NutBackButton extends ImageButton {

    public NutBackButton(Context context) {
        super(context);
    }

    public NutBackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
