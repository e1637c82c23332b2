package com.king.appsdk.client.model;

public class UserLoginRequest {
    private String openid;
    private String nickname;
    private String token;
    private String tokenSecret;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
