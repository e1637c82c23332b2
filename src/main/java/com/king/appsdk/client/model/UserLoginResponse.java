package com.king.appsdk.client.model;

public class UserLoginResponse extends ApiResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userId;
        private String channelExt;
        private String session;

        public String getUserId() {
            return userId;
        }

        public String getChannelExt() {
            return channelExt;
        }

        public String getSession() {
            return session;
        }
    }
}
