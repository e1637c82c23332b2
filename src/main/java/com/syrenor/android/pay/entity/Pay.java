package com.syrenor.android.pay.entity;

public class Pay {
    private int channelType;
    private String expandInfo;
    private String merchantNo;
    private String payData;
    private String providerCode;
    private String referer;

    public int getChannelType() {
        return this.channelType;
    }

    public String getExpandInfo() {
        return this.expandInfo;
    }

    public String getMerchantNo() {
        return this.merchantNo;
    }

    public String getPayData() {
        return this.payData;
    }

    public String getProviderCode() {
        return this.providerCode;
    }

    public String getReferer() {
        return this.referer;
    }

    public void setChannelType(int i) {
        this.channelType = i;
    }

    public void setExpandInfo(String str) {
        this.expandInfo = str;
    }

    public void setMerchantNo(String str) {
        this.merchantNo = str;
    }

    public void setPayData(String str) {
        this.payData = str;
    }

    public void setProviderCode(String str) {
        this.providerCode = str;
    }

    public void setReferer(String str) {
        this.referer = str;
    }
}
