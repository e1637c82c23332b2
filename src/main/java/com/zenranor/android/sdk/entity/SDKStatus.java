/*
 * Wraps a single int status value, RState, which defaults to 0.
 */
package com.zenranor.android.sdk.entity;

public class SDKStatus {

    private int RState;

    public int getRState() {
        return RState;
    }

    public void setRState(int RState) {
        this.RState = RState;
    }
}
