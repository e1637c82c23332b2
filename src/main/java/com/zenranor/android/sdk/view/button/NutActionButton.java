package com.zenranor.android.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.common.core.util.PictureLoader;

/**
 * 标题栏右侧的动作按钮: 显示图标、网络图片或文字之一。
 */
public class NutActionButton extends FrameLayout {
    private final ImageView imageView;
    private final TextView textView;

    public NutActionButton(Context context) {
        this(context, null);
    }

    public NutActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textView.setVisibility(GONE);
    }

    public void setImageResource(int resId) {
        textView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(resId);
    }

    public void setImageUrl(String url) {
        textView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        PictureLoader.loadImageResized(url, imageView);
    }

    public void setText(String text, int color) {
        imageView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        textView.setText(text);
        textView.setTextColor(color);
    }
}
