package com.king.appsdk.client.model;

/** The King server's answer: code 0 is success, otherwise msg says why. */
public class ApiResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
