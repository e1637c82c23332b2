/*
 * Mutable holder for one order: its title, number, total fee, order type, status code and status
 * name, each set and read through accessors that do no conversion or validation.
 */
package com.zenranor.android.sdk.entity;

public class OrderResult {
    //- TradeName: 订单主题
    //- TradeNo: 订单号
    private String TradeName;

    public String getTradeStatusName() {
        return TradeStatusName;
    }

    public void setTradeStatusName(String tradeStatusName) {
        TradeStatusName = tradeStatusName;
    }

    private String TradeNo;
    /**
     * Held as a long with no unit conversion, so callers read back exactly the number that was
     * set.
     */
    private long TotalFee;
    private int OrderType;
    /**
     * Kept separately from TradeStatusName, and nothing here keeps the code and the name
     * consistent.
     */
    private int TradeStatus;
    private String TradeStatusName;

    public int getOrderType() {
        return OrderType;
    }

    public long getTotalFee() {
        return TotalFee;
    }

    public String getTradeName() {
        return TradeName;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public int getTradeStatus() {
        return TradeStatus;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setTotalFee(long totalFee) {
        TotalFee = totalFee;
    }

    public void setTradeName(String tradeName) {
        TradeName = tradeName;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setTradeStatus(int tradeStatus) {
        TradeStatus = tradeStatus;
    }

}
