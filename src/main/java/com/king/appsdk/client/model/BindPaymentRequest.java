package com.king.appsdk.client.model;

/** Links a platform payment id to a King order id. */
public class BindPaymentRequest {
    private String paymentId;
    private String orderId;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
