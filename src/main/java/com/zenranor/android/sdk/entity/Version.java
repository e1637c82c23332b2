/*
 * Holds update details: content and title text, an int force-update value, a game version string
 * and a url, all stored and returned unchanged.
 */
package com.zenranor.android.sdk.entity;

public class Version {

    private String Content;
    /**
     * An int rather than a boolean; its values are not interpreted here, and it is 0 until set.
     */
    private int Forceupdate;
    private String GameVer;
    private String Title;
    private String Url;

    public String getContent() {
        return Content;
    }

    public int getForceupdate() {
        return Forceupdate;
    }

    public String getGameVer() {
        return GameVer;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setForceupdate(int forceupdate) {
        Forceupdate = forceupdate;
    }

    public void setGameVer(String gameVer) {
        GameVer = gameVer;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
