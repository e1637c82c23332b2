package com.king.appsdk.client.request;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkhttpUtils工具类
 */
public class OkHttpUtils {

    //创建网络部署
    private static OkHttpClient okHttpClient;
    /**
     * Lazy singleton with no locking. Creating it also replaces the shared static client.
     */
    private static OkHttpUtils instance = null;

    //使用单例模式创建
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * The constructor is public, and every new instance rebuilds the static okHttpClient used by
     * both postJson methods. Call, connect and read each time out after 8 seconds.
     */
    public OkHttpUtils() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .callTimeout(8, TimeUnit.SECONDS)
                .connectTimeout(8,TimeUnit.SECONDS)
                .readTimeout(8,TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    /**
     * Blocking call that must stay off the Android main thread. IO failures are logged and
     * rethrown as RuntimeException. The caller owns the returned Response and must close it.
     */
    public static Response postJson(String url, String jsonParams) {
        try {
            // Makes sure the static client exists before newCall.
            OkHttpUtils.getInstance();
            try {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParams);
                Request request = new Request.Builder()
                        .url(url).post(requestBody).addHeader("Content-Type", "application/json")
                        .build();
                return okHttpClient.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e("king-sdk-client","king sdk request error:"+e.getMessage());
            throw e;
        }
    }

    /**
     * Returns at once. The callback runs on an OkHttp worker thread. Errors while building the
     * request are printed and reported through onFail on the request thread.
     */
    public static void postJson(String url,String jsonParams,OkHttpCallBack okhttpCallBack){
       try{
           new Thread(new Runnable() {
               @Override
               public void run() {
                   OkHttpUtils.getInstance();
                   try {
                       RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonParams);
                       Request request = new Request.Builder().url(url).post(requestBody).addHeader("Content-Type","application/json").build();
                       okHttpClient.newCall(request).enqueue(new Callback() {
                           @Override
                           public void onFailure(Call call, IOException e) {
                               okhttpCallBack.onFail(e.getMessage()+"失败的OKHTTP返回数据");
                           }

                           @Override
                           public void onResponse(Call call, Response response) throws IOException {
                               okhttpCallBack.onSuccess(response);
                               Log.i("king-sdk-client","king sdk request success");
                           }
                       });
                   } catch (Exception e) {
                       e.printStackTrace();
                       okhttpCallBack.onFail(e.getMessage());
                   }
               }
           }).start();
       }catch (RuntimeException e){
           e.printStackTrace();
           Log.e("king-sdk-client","king sdk request error:"+e.getMessage());
           okhttpCallBack.onFail(e.getMessage());
       }

    }
}
