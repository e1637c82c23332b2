/*
 * Holds a game order number, a string of extra parameters and the int IsUP as plain fields, null
 * or 0 until set, with no checks or logic.
 */
package com.syrenor.plugin.model;

public class OrderNoInfo {
    private String ExtParams;

    private String GameOrderNo;

    private int IsUP;

    public String getExtParams() {
        return ExtParams;
    }

    public String getGameOrderNo() {
        return GameOrderNo;
    }

    public int getIsUP() {
        return IsUP;
    }

    public void setExtParams(String value) {
        this.ExtParams = value;
    }

    public void setGameOrderNo(String value) {
        this.GameOrderNo = value;
    }

    public void setIsUP(int value) {
        this.IsUP = value;
    }
}
