package com.zenranor.android.sdk.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.client.common.core.util.PictureLoader;
import app.core.common.util.ScreenUtils;

/**
 * 横向等分的菜单栏: 每项一个图标和一行文字, 点击即选中该项并回调。
 */
public class TabView extends LinearLayout {
    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView icon, TextView text);
    }

    private final List<TabItem> items = new ArrayList<>();
    private OnTabChildClickListener listener;
    private int index = -1;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.listener = listener;
    }

    /** @param position 选中项, -1 为不选 */
    public void setTabViewDefaultPosition(int position) {
        index = position;
        refresh();
    }

    public int getIndex() {
        return index;
    }

    public void setTabViewChild(List<TabItem> tabItems) {
        removeAllViews();
        items.clear();
        if (tabItems != null) {
            items.addAll(tabItems);
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout child = new LinearLayout(getContext());
            child.setOrientation(VERTICAL);
            child.setGravity(Gravity.CENTER);
            final ImageView icon = new ImageView(getContext());
            int size = ScreenUtils.dpToPx(getContext(), 24);
            child.addView(icon, new LayoutParams(size, size));
            final TextView text = new TextView(getContext());
            text.setText(items.get(i).getTitle());
            child.addView(text);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabViewDefaultPosition(position);
                    if (listener != null) {
                        listener.onTabChildClick(position, icon, text);
                    }
                }
            });
            addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    protected void refresh() {
        for (int i = 0; i < getChildCount() && i < items.size(); i++) {
            LinearLayout child = (LinearLayout) getChildAt(i);
            boolean selected = i == index;
            child.setSelected(selected);
            ((TextView) child.getChildAt(1)).setTextColor(selected ? Color.rgb(0xFF, 0x8A, 0x00) : Color.GRAY);
            String icon = items.get(i).getIcon(selected);
            if (icon != null && !icon.isEmpty()) {
                PictureLoader.loadImage(icon, 0, 0, (ImageView) child.getChildAt(0));
            }
        }
    }
}
