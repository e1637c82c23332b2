package com.king.appsdk.client.model;

public class CreatePaymentResponse extends ApiResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
