package com.king.appsdk.client;

import com.google.gson.Gson;
import com.king.appsdk.client.model.ApiResponse;
import com.king.appsdk.client.model.BindPaymentRequest;
import com.king.appsdk.client.model.CreatePaymentRequest;
import com.king.appsdk.client.model.CreatePaymentResponse;
import com.king.appsdk.client.model.CreateRoleRequest;
import com.king.appsdk.client.model.UserLoginRequest;
import com.king.appsdk.client.model.UserLoginResponse;
import com.king.appsdk.client.request.ErrorListener;
import com.king.appsdk.client.request.Listener;
import com.king.appsdk.client.request.Md5Util;
import com.king.appsdk.client.request.OkHttpCallBack;
import com.king.appsdk.client.request.OkHttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Client of the King appsdk server: each call POSTs its request as JSON to basePath + path, with appid,
 * ts and sign (MD5 of "appid=..&t=.." plus the app key, as KingClient signs /appconfig) in the query.
 */
public class KingApi {
    private static final Gson GSON = new Gson();
    private String basePath;
    private String appId;
    private String appKey;

    public String getBasePath() {
        return basePath;
    }

    /** The system property king.appsdk.url, when set, points the client at another server than the one given. */
    public void setBasePath(String basePath) {
        this.basePath = System.getProperty("king.appsdk.url", basePath);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void userLogin(UserLoginRequest request, Listener<UserLoginResponse> listener, ErrorListener errorListener) {
        post("/userlogin", request, UserLoginResponse.class, listener, errorListener);
    }

    public CreatePaymentResponse createOrder(CreatePaymentRequest request) throws IOException {
        return post("/createorder", request, CreatePaymentResponse.class);
    }

    public ApiResponse bindOrder(BindPaymentRequest request) throws IOException {
        return post("/bindorder", request, ApiResponse.class);
    }

    public void createRole(CreateRoleRequest request, Listener<ApiResponse> listener, ErrorListener errorListener) {
        post("/createrole", request, ApiResponse.class, listener, errorListener);
    }

    private String url(String path) {
        String ts = String.valueOf(System.currentTimeMillis());
        return basePath + path + "?appid=" + appId + "&ts=" + ts + "&sign=" + Md5Util.md5("appid=" + appId + "&t=" + ts + appKey);
    }

    private <T> T post(String path, Object request, Class<T> type) throws IOException {
        try (Response response = OkHttpUtils.postJson(url(path), GSON.toJson(request))) {
            return read(response, type);
        }
    }

    private <T> void post(String path, Object request, Class<T> type, Listener<T> listener, ErrorListener errorListener) {
        OkHttpUtils.postJson(url(path), GSON.toJson(request), new OkHttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                T answer;
                try (Response r = response) {
                    answer = read(r, type);
                } catch (IOException | RuntimeException e) {
                    errorListener.onErrorResponse(String.valueOf(e.getMessage()));
                    return;
                }
                listener.onResponse(answer);
            }

            @Override
            public void onFail(String error) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    private static <T> T read(Response response, Class<T> type) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("http " + response.code());
        }
        return GSON.fromJson(response.body().string(), type);
    }
}
