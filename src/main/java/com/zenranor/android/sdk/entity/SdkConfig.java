/*
 * Caller-filled configuration for logging, auto-opening the login page, an auto toolball switch,
 * screen orientation and the product key and code strings. Two setters alias others: setAppKey
 * writes productKey and setAppId writes productCode, so whichever call comes last decides the
 * stored value.
 */
package com.zenranor.android.sdk.entity;

public class SdkConfig {
    private boolean showLog = false;
    private boolean autoOpenLoginPage = false;
    /**
     * The only boolean that starts true; the other two start false.
     */
    private boolean autoToolball = true;
    private String productKey;
    private String productCode;
    /**
     * Stays 0 if setScreenOrientation is never called.
     */
    private int screenOrientation = 0;

    /**
     * Separate from productKey; setting one never changes the other.
     */
    private String gameKey;

    public String getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setAutoOpenLoginPage(boolean autoOpenLoginPage) {
        this.autoOpenLoginPage = autoOpenLoginPage;
    }

    public void setAutoToolball(boolean autoToolball) {
        this.autoToolball = autoToolball;
    }

    @Deprecated
    public String getGameKey() {
        return gameKey;
    }

    @Deprecated
    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public boolean isAutoOpenLoginPage() {
        return autoOpenLoginPage;
    }

    public boolean isAutoToolball() {
        return autoToolball;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /**
     * Overwrites productKey, so setProductKey("a") followed by setAppKey("b") leaves getProductKey
     * returning "b".
     */
    public void setAppKey(String appKey) {
        this.productKey = appKey;
    }

    public void setAppId(String appId) {
        this.productCode = appId;
    }
}
