package com.king.sdk.model;

/** A login result: code and message, and on success the King user id and session. */
public class KingUserLoginResponse {
    private final int code;
    private final String msg;
    private String userId;
    private String session;

    public KingUserLoginResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
