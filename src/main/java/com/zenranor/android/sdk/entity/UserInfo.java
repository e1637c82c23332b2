/*
 * User profile holder with account, face url, gold value, contact and profile strings, and an int
 * sex. The no-arg constructor sets Account to "", so getAccount returns non-null until setAccount
 * is given null; every other String field starts null.
 */
package com.zenranor.android.sdk.entity;

public class UserInfo {
    private String Account;
    private String FaceUrl;
    /**
     * A double, unlike the long gold values in RechargeInfo and the String in RoleInfo; no scaling
     * is applied on read.
     */
    private double GoldValue;

    public String getAccount() {
        return Account;
    }

    public String getEmail() {
        return Email;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public double getGoldValue() {
        return GoldValue;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getQQ() {
        return QQ;
    }

    public int getSex() {
        return Sex;
    }

    public String getSign() {
        return Sign;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFaceUrl(String faceUrl) {
        FaceUrl = faceUrl;
    }

    public void setGoldValue(double goldValue) {
        GoldValue = goldValue;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    private String Email;

    private String NickName;
    private String Phone;
    private String QQ;
    /**
     * 0 when never set.
     */
    private int Sex;
    private String Sign;

    /**
     * Runs before any setter, so a later setAccount call replaces this value.
     */
    public UserInfo() {
        this.Account = "";
    }


}
