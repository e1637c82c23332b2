/*
 * Holds one purchase's details for event reporting. Its getters substitute defaults for unset
 * values, so no string getter returns null. Goods ID, name and type fall back to "", currency to
 * "¥", pay channel to "union" and goods count to 1.
 */
package com.selbenix.android.sdk.advertising.bean;

import android.text.TextUtils;

public class AdvertsePurchase {

    // 货币种类。
    private String currency;

    // cp系统中的商品ID。
    private String goodsId;

    // 商品名称。
    private String goodsName;

    // 商品数量。
    private int goodsNum;

    // 商品品类、标签、分类等信息。
    private String goodsType;

    // 支付渠道。
    private String payChannel;

    // 支付结果。
    private boolean payResult;

    // 支付时总交易额。
    private long payTotalMoney;

    public String getCurrency() {
        return TextUtils.isEmpty(currency) ? "¥" : currency;
    }

    public String getGoodsId() {
        return TextUtils.isEmpty(goodsId) ? "" : goodsId;
    }

    public String getGoodsName() {
        return TextUtils.isEmpty(goodsName) ? "" : goodsName;
    }

    /**
     * Any count of zero or less reads as 1, including a field that was never set; after
     * setGoodsNum(-3) this returns 1.
     */
    public int getGoodsNum() {
        return goodsNum > 0 ? goodsNum : 1;
    }

    public String getGoodsType() {
        return TextUtils.isEmpty(goodsType) ? "" : goodsType;
    }

    public String getPayChannel() {
        // 默认为银联支付
        return TextUtils.isEmpty(payChannel) ? "union" : payChannel;
    }

    /**
     * Has no fallback: an unset total reads as 0.
     */
    public long getPayTotalMoney() {
        return payTotalMoney;
    }

    /**
     * False until setPayResult(true) is called.
     */
    public boolean isPayResult() {
        return payResult;
    }

    /**
     * The setters store values as given, including null or empty ones; defaults are applied only
     * when a getter reads them.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayResult(boolean payResult) {
        this.payResult = payResult;
    }

    public void setPayTotalMoney(long payTotalMoney) {
        this.payTotalMoney = payTotalMoney;
    }
}
