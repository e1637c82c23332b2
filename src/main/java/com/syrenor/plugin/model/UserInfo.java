/*
 * Holds a user's ID, code, token and extra info as four strings that stay null until set, with
 * getters and setters and no other logic.
 */
package com.syrenor.plugin.model;

public class UserInfo {
    /**
     * 统一UserId
     *
     */
    private String UserID;

    /**
     * 用户代码
     *
     */
    private String UserCode;

    /**
     * 用户令牌
     *
     */
    private String UserToken;

    /**
     * ExpandInfo is a single String here, unlike the string maps of the same name in the other
     * model classes.
     */
    private String ExpandInfo;

    public String getExpandInfo() {
        return ExpandInfo;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setExpandInfo(String expandInfo) {
        this.ExpandInfo = expandInfo;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public void setUserToken(String userToken) {
        this.UserToken = userToken;
    }

}
