/*
 * Adds a pop-up interval to Notice, plus a validity check over the inherited url and that
 * interval.
 */
package com.zenranor.android.sdk.entity;

import app.core.common.util.StringUtil;

public class PopActivity extends Notice {

    private int PopUpInterval;

    public int getPopUpInterval() {
        return PopUpInterval;
    }

    public void setPopUpInterval(int popUpInterval) {
        PopUpInterval = popUpInterval;
    }

    public boolean valid(){
        // The && short-circuits, so the interval check runs only when the url check passes.
        return StringUtil.isValid(this.getUrl()) && StringUtil.isNotEmpty(this.getPopUpInterval());
    }
}
