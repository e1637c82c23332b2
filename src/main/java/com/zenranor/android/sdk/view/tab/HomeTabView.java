package com.zenranor.android.sdk.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.zenranor.android.sdk.entity.MenuHot;

/**
 * 用户中心的底部菜单栏, 带各菜单的红点时间。
 */
public class HomeTabView extends TabView {
    private MenuHot menuHotEntity;

    public HomeTabView(Context context) {
        super(context);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuHotEntity(MenuHot menuHot) {
        menuHotEntity = menuHot;
    }

    public MenuHot getMenuHotEntity() {
        return menuHotEntity;
    }
}
