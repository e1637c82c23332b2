/*
 * Holds SDK start-up options as mutable fields with defaults: logging off, login page not opened
 * automatically, toolball flag on, screen orientation 0, and no game id or key until they are set.
 */
package com.zenranor.android.sdk.entity;

public class Config {

    private boolean showLog = false;
    private boolean autoOpenLoginPage = false;
    /**
     * Defaults to true. Its accessors are deprecated but still read and write this field.
     */
    private boolean autoToolball = true;
    /**
     * Stored as given. No range check is applied to the orientation value.
     */
    private int screenOrientation = 0;
    private String gameId;
    private String gameKey;

    public String getGameId() {
        return gameId;
    }

    public String getGameKey() {
        return gameKey;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean isAutoOpenLoginPage() {
        return autoOpenLoginPage;
    }

    @Deprecated
    public boolean isAutoToolball() {
        return autoToolball;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public void setAutoOpenLoginPage(boolean autoOpenLoginPage) {
        this.autoOpenLoginPage = autoOpenLoginPage;
    }

    @Deprecated
    public void setAutoToolball(boolean autoToolball) {
        this.autoToolball = autoToolball;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }
}
