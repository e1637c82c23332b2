package com.zenranor.android.sdk.entity;

import java.io.Serializable;

/** An account saved in the account store shared by the company's games. */
public class SdcardUser implements Serializable {

    private String userId;
    private String user;
    private String passwd;
    private boolean autoLogin;
    private long updatetime;
    private String companyId;
    private String curAccountId;
    private String nextAccountId;
    private long validity;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
    public String getPasswd() { return passwd; }
    public void setPasswd(String passwd) { this.passwd = passwd; }
    public boolean isAutoLogin() { return autoLogin; }
    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
    public long getUpdatetime() { return updatetime; }
    public void setUpdatetime(long updatetime) { this.updatetime = updatetime; }
    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public String getCurAccountId() { return curAccountId; }
    public void setCurAccountId(String curAccountId) { this.curAccountId = curAccountId; }
    public String getNextAccountId() { return nextAccountId; }
    public void setNextAccountId(String nextAccountId) { this.nextAccountId = nextAccountId; }
    public long getValidity() { return validity; }
    public void setValidity(long validity) { this.validity = validity; }
}
