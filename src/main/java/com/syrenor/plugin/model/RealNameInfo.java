/*
 * Records a real-name state: the flag IsRealName, the name, birthday, ID card number and age. The
 * two factories and clear() give the starting states, and clone() makes a separate copy field by
 * field.
 */
package com.syrenor.plugin.model;

public class RealNameInfo {
    /**
     * Sets only the flag to 1; Age stays 0 and the strings stay null.
     */
    public static RealNameInfo createRealName(){
        RealNameInfo realNameInfo = new RealNameInfo();
        realNameInfo.setIsRealName(1);
        return realNameInfo;
    }

    /**
     * Sets the flag to 0 and Age to -1 but leaves the strings null, whereas clear() sets them to
     * empty strings.
     */
    public static RealNameInfo createUnRealName(){
        RealNameInfo realNameInfo = new RealNameInfo();
        realNameInfo.setIsRealName(0);
        realNameInfo.setAge(-1);
        return realNameInfo;
    }

    private int Age;

    private String BirthDay;

    private String IDCardNo;

    private long IsRealName;

    private String RealName;

    public void clear() {
        this.setRealName("");
        this.setIsRealName(0);
        this.setBirthDay("");
        this.setIDCardNo("");
        this.setAge(-1);
    }

    /**
     * Builds a new instance through the setters instead of calling super.clone, so no
     * CloneNotSupportedException can arise; the strings are shared, which changes nothing since
     * Java strings cannot be altered.
     */
    @Override
    public RealNameInfo clone() {
        RealNameInfo info = new RealNameInfo();
        info.setIsRealName(this.getIsRealName());
        info.setRealName(this.getRealName());
        info.setBirthDay(this.getBirthDay());
        info.setIDCardNo(this.getIDCardNo());
        info.setAge(this.getAge());
        return info;
    }

    public int getAge() {
        return Age;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public long getIsRealName() {
        return IsRealName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public void setBirthDay(String birthDay) {
        this.BirthDay = birthDay;
    }

    public void setIDCardNo(String iDCardNo) {
        this.IDCardNo = iDCardNo;
    }

    public void setIsRealName(long IsRealName) {
        this.IsRealName = IsRealName;
    }

    public void setRealName(String realName) {
        this.RealName = realName;
    }
}
