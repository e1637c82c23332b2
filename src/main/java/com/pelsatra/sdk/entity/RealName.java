/*
 * Holds a user's real-name verification data exactly as set from outside, with no checks or
 * conversions.
 */
package com.pelsatra.sdk.entity;

/**
 * 实名认证信息描述类
 */
public class RealName {

    /**
     * Age is kept as text while IsRealName is a long; neither value is parsed or validated here.
     */
    private String Age;

    private long IsRealName;
    private String BirthDay;
    private String IDCardNo;
    /**
     * This field has the same name as the class; inside the setter, RealName refers to the field.
     */
    private String RealName;

    public String getAge() {
        return Age;
    }

    public long getIsRealName() {
        return IsRealName;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public String getRealName() {
        return RealName;
    }

    public void setAge(String age) {
        Age = age;
    }

    public void setIsRealName(long isRealName) {
        IsRealName = isRealName;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }
}
