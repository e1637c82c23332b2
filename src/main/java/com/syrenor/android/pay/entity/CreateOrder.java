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

    public void setChannelID(int channelID) {
        this.ChannelID = channelID;
    }

    public void setChannelType(int channelType) {
        this.ChannelType = channelType;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMerchantNo(String merchantNo) {
        this.MerchantNo = merchantNo;
    }

    public void setPayData(Object payData) {
        this.PayData = payData;
    }

    public void setProviderCode(String providerCode) {
        this.ProviderCode = providerCode;
    }

    public void setProviderID(int providerID) {
        this.ProviderID = providerID;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTradeNo(String tradeNo) {
        this.TradeNo = tradeNo;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
