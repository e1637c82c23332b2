/*
 * Groups a user code, a token and a numeric user ID; the fields are set only through setters and
 * none is checked.
 */
package com.syrenor.plugin.model;

public class LoginInfo{
    /// <summary>
    /// 用户代码
    /// </summary>
    private String UserCode;

    /**
     * A long, so it reads 0 until set, while UserInfo keeps its UserID as a String.
     */
    private long UserID;
    /// <summary>
    /// 用户令牌
    /// </summary>
    private String UserToken;

    public String getUserCode() {
        return UserCode;
    }
    public long getUserID() {
        return UserID;
    }
    public String getUserToken() {
        return UserToken;
    }
    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }
    public void setUserID(long UserID) {
        this.UserID = UserID;
    }
    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

}
