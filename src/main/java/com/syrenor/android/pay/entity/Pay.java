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

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setExpandInfo(String expandInfo) {
        this.expandInfo = expandInfo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
