/*
 * Holds a single text value for the open protocol tips, read and written through its getter and
 * setter.
 */
package com.pelsatra.sdk.entity;

public class OpenProtocalTipsInfo {

    private String OpenProtocolTips;

    public String getOpenProtocolTips() {
        return OpenProtocolTips;
    }

    public void setOpenProtocolTips(String openProtocolTips) {
        OpenProtocolTips = openProtocolTips;
    }
}
