// Stand-in for the JL channel SDK (sign-in and billing), which cannot be had: the order the game hands to JLApi.payment.
package com.jl.sdk.model;

public class PaymentInfo {
    public int appid;
    public String appKey, agent, amount, billno, extrainfo, subject, istest, roleid, rolename, rolelevel, serverid, uid;

    public void setAppid(int appid) { this.appid = appid; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setAgent(String agent) { this.agent = agent; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setBillno(String billno) { this.billno = billno; }
    public void setExtrainfo(String extrainfo) { this.extrainfo = extrainfo; }
    public void setSubject(String subject) { this.subject = subject; }
    public void setIstest(String istest) { this.istest = istest; }
    public void setRoleid(String roleid) { this.roleid = roleid; }
    public void setRolename(String rolename) { this.rolename = rolename; }
    public void setRolelevel(String rolelevel) { this.rolelevel = rolelevel; }
    public void setServerid(String serverid) { this.serverid = serverid; }
    public void setUid(String uid) { this.uid = uid; }
}
