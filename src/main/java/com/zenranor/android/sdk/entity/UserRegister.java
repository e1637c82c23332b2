/*
 * Serializable registration or login result holding account and user identifiers, a token,
 * real-name data and counters. Four getters (Age, BirthDay, IDCardNo and RealName) turn null or
 * empty fields into "" through TextUtils.isEmpty, so callers always get a non-null string from
 * them. Every other String getter returns its field as is and may return null. Setters store raw
 * values, so a null stays null inside the object and in its serialized form.
 */
package com.zenranor.android.sdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Because it implements Serializable, every non-transient field, including UserToken and IDCardNo,
 * is written when an instance is serialized.
 */
public class UserRegister implements Serializable{

    private String AccountCode;
    private String AccountID;
    private String Age;
    private String AutoCode;
    private String BirthDay;
    private String IDCardNo;
    /**
     * A long passed through unchanged; 0 until set.
     */
    private long IsRealName;
    private String RealName;
    private long RealNameProcess;
    private int RegisterCount;
    private String UserCode;
    private String UserID;
    private String UserToken;

    public String getAccountCode() {
        return AccountCode;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAge() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case returns
        // "".
        if (TextUtils.isEmpty(Age)) {
            return "";
        }
        return Age;
    }

    public String getAutoCode() {
        return AutoCode;
    }

    public String getBirthDay() {
        if (TextUtils.isEmpty(BirthDay)) {
            return "";
        }
        return BirthDay;
    }

    public String getIDCardNo() {
        if (TextUtils.isEmpty(IDCardNo)) {
            return "";
        }
        return IDCardNo;
    }

    public long getIsRealName() {
        return IsRealName;
    }

    public String getRealName() {
        if (TextUtils.isEmpty(RealName)) {
            return "";
        }
        return RealName;
    }

    public long getRealNameProcess() {
        return RealNameProcess;
    }

    public int getRegisterCount() {
        return RegisterCount;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserToken() {
        // Unlike the name and ID card getters, there is no empty-string substitution here: null is
        // returned if the field was never set.
        return UserToken;
    }

    public void setAccountCode(String accountCode) {
        AccountCode = accountCode;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAge(String age) {
        Age = age;
    }

    public void setAutoCode(String autoCode) {
        AutoCode = autoCode;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public void setIsRealName(long isRealName) {
        IsRealName = isRealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setRealNameProcess(long realNameProcess) {
        RealNameProcess = realNameProcess;
    }

    public void setRegisterCount(int registerCount) {
        RegisterCount = registerCount;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }
}
