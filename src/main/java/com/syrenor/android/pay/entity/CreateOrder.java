package com.syrenor.android.pay.entity;

import java.io.Serializable;

public class CreateOrder implements Serializable {
    private int ChannelID;
    private int ChannelType;
    private String itemCode;
    private String itemName;
    private String MerchantNo;
    private Object PayData;
    private String ProviderCode;
    private int ProviderID;
    private long totalPrice;
    private String TradeNo;
    private int tradeType;

    public int getChannelID() {
        return this.ChannelID;
    }

    public int getChannelType() {
        return this.ChannelType;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getMerchantNo() {
        return this.MerchantNo;
    }

    public Object getPayData() {
        return this.PayData;
    }

    public String getProviderCode() {
        return this.ProviderCode.toLowerCase();
    }

    public int getProviderID() {
        return this.ProviderID;
    }

    public long getTotalPrice() {
        return this.totalPrice;
    }

    public String getTradeNo() {
        return this.TradeNo;
    }

    public int getTradeType() {
        return this.tradeType;
    }

    public void setChannelID(int i) {
        this.ChannelID = i;
    }

    public void setChannelType(int i) {
        this.ChannelType = i;
    }

    public void setItemCode(String str) {
        this.itemCode = str;
    }

    public void setItemName(String str) {
        this.itemName = str;
    }

    public void setMerchantNo(String str) {
        this.MerchantNo = str;
    }

    public void setPayData(Object obj) {
        this.PayData = obj;
    }

    public void setProviderCode(String str) {
        this.ProviderCode = str;
    }

    public void setProviderID(int i) {
        this.ProviderID = i;
    }

    public void setTotalPrice(long j) {
        this.totalPrice = j;
    }

    public void setTradeNo(String str) {
        this.TradeNo = str;
    }

    public void setTradeType(int i) {
        this.tradeType = i;
    }
}
