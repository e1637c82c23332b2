package com.king.appsdk.client.request;

import java.io.IOException;

import okhttp3.Response;

/**
 * 定义一个回调接口
 */
public interface OkHttpCallBack {
    /**
     * Gets the raw Response, and may throw IOException while reading it.
     */
    void onSuccess(Response response) throws IOException;

    void onFail(String error);
}
