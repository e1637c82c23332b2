package com.zenranor.android.sdk.view.tab;

/**
 * 底部菜单的一项: 标题, 常态与选中时的图标地址。
 */
public class TabItem {
    private final String title;
    private final String normalIcon;
    private final String clickIcon;

    public TabItem(String title, String normalIcon, String clickIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.clickIcon = clickIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon(boolean selected) {
        return selected ? clickIcon : normalIcon;
    }
}
