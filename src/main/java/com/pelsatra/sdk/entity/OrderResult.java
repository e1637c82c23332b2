/*
 * Holds the result of an order query: the trade number, a numeric trade status and its display
 * name, kept side by side with nothing here linking the two status fields.
 */
package com.pelsatra.sdk.entity;

/**
 * 订单结果信息
 */
public class OrderResult {

    private String TradeNo;
    private String TradeStatusName;
    private int TradeStatus;

    public String getTradeNo() {
        return TradeNo;
    }

    public String getTradeStatusName() {
        return TradeStatusName;
    }

    public int getTradeStatus() {
        return TradeStatus;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setTradeStatusName(String tradeStatusName) {
        TradeStatusName = tradeStatusName;
    }

    public void setTradeStatus(int tradeStatus) {
        TradeStatus = tradeStatus;
    }
}
