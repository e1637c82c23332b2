/*
 * Wraps a MenuHot and a UserInfo; the fields hold the references they are given, so both are null
 * until set and getUserInfo returns the same object that was passed in.
 */
package com.zenranor.android.sdk.entity;

public class UserInfoData {

    private MenuHot MenuHot;
    private com.zenranor.android.sdk.entity.UserInfo UserInfo;

    public com.zenranor.android.sdk.entity.MenuHot getMenuHot() {
        return MenuHot;
    }

    public com.zenranor.android.sdk.entity.UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setMenuHot(com.zenranor.android.sdk.entity.MenuHot menuHot) {
        MenuHot = menuHot;
    }

    public void setUserInfo(com.zenranor.android.sdk.entity.UserInfo userInfo) {
        UserInfo = userInfo;
    }
}
