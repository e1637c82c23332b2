/*
 * Aggregates menu, bulletin and version data: lists of Notice bulletins and Menu entries, a menu
 * image, notice and user-centre urls, a nested Version, and three long values (MenuUdate,
 * NoticeUdate and VerUdate). Accessors store and return references without copying, so the lists
 * and Version are null until set, and changes to a returned list are visible here.
 */
package com.zenranor.android.sdk.entity;

import java.util.ArrayList;

public class VersionUpdate {
    /**
     * One of three long values paired with the menu, notice and version data; none of them is
     * compared or updated here.
     */
    private long MenuUdate;
    /**
     * The element type is Notice, so the list can also hold PopActivity instances, because
     * PopActivity extends Notice.
     */
    private ArrayList<Notice> GameBulletins;
    private String MenuImage;
    private ArrayList<com.zenranor.android.sdk.entity.Menu> Menus;
    private long NoticeUdate;
    private String NoticeUrl; //获取公告的URL
    private String UserCenterUrl;
    /**
     * Null until setVersion is called, so callers must check it before reading its fields.
     */
    private Version Version;
    private long VerUdate;

    public ArrayList<com.zenranor.android.sdk.entity.Notice> getGameBulletins() {
        return GameBulletins;
    }

    public String getMenuImage() {
        return MenuImage;
    }

    public long getMenuUdate() {
        return MenuUdate;
    }

    public ArrayList<Menu> getMenus() {
        return Menus;
    }

    public long getNoticeUdate() {
        return NoticeUdate;
    }

    public String getNoticeUrl() {
        return NoticeUrl;
    }

    public String getUserCenterUrl() {
        return UserCenterUrl;
    }

    public long getVerUdate() {
        return VerUdate;
    }

    public com.zenranor.android.sdk.entity.Version getVersion() {
        return Version;
    }

    public void setGameBulletins(ArrayList<com.zenranor.android.sdk.entity.Notice> gameBulletins) {
        GameBulletins = gameBulletins;
    }

    public void setMenuImage(String menuImage) {
        MenuImage = menuImage;
    }

    public void setMenuUdate(long menuUdate) {
        MenuUdate = menuUdate;
    }

    public void setMenus(ArrayList<com.zenranor.android.sdk.entity.Menu> menus) {
        Menus = menus;
    }

    public void setNoticeUdate(long noticeUdate) {
        NoticeUdate = noticeUdate;
    }

    public void setNoticeUrl(String noticeUrl) {
        NoticeUrl = noticeUrl;
    }

    public void setUserCenterUrl(String userCenterUrl) {
        UserCenterUrl = userCenterUrl;
    }

    public void setVerUdate(long verUdate) {
        VerUdate = verUdate;
    }

    public void setVersion(com.zenranor.android.sdk.entity.Version version) {
        Version = version;
    }
}
