package com.zenranor.android.sdk.entity;

import support.tools.base.check.TextChecks;

public class PopActivity extends Notice {

    private int PopUpInterval;

    public int getPopUpInterval() {
        return PopUpInterval;
    }

    public void setPopUpInterval(int popUpInterval) {
        PopUpInterval = popUpInterval;
    }

    public boolean valid(){
        return TextChecks.isValid(this.getUrl()) && TextChecks.isNotEmpty(Integer.valueOf(this.getPopUpInterval()));
    }
}
