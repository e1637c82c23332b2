/*
 * Keeps login state in one eager singleton that calls the remote app API for a game built on the
 * DMM Games store SDK. initialize must run first to create the static KingApi. userLogin takes the
 * openid and consumer token from DmmGamesStoreSdk and, on success, stores userId, channelExt and
 * session. createOrder and createRole then copy these into requests that lack them. createOrder
 * and bindOrder block and turn exceptions into code-500 responses, userLogin and createRole report
 * a boolean through a Listener, and getAppConfig sends its own signed HTTP GET.
 */
package com.platform.king.dmm;

import android.util.Log;

import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;
import com.king.appsdk.client.KingApi;
import com.king.appsdk.client.model.ApiResponse;
import com.king.appsdk.client.model.BindPaymentRequest;
import com.king.appsdk.client.model.CreatePaymentRequest;
import com.king.appsdk.client.model.CreatePaymentResponse;
import com.king.appsdk.client.model.CreateRoleRequest;
import com.king.appsdk.client.model.UserLoginRequest;
import com.king.appsdk.client.request.Listener;
import com.king.appsdk.client.request.Md5Util;
import com.platform.king.dmm.util.LogUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class KingClient {
    private static final String logTag = "king-sdk";
    /**
     * Created when the class loads, so all callers share the same login state.
     */
    private static final KingClient INSTANCE = new KingClient();
    private static KingApi api;

    /**
     * Every call sets debug to true before returning the shared instance.
     */
    public static KingClient getInstance() {
        INSTANCE.debug = true;
        return INSTANCE;
    }

    private String userId;
    private String channelExt;
    private String session;
    private boolean debug;

    /**
     * Returned by getOrderId; it is not assigned anywhere in this class.
     */
    private String orderId;

    /**
     * Only the first call creates the client; later calls with a different appId or appKey have no
     * effect.
     */
    public static void initialize(String appId, String appKey) {
        if (api == null) {
            api = new KingApi();
            api.setBasePath("https://www.15combo.com/appsdk");
            api.setAppId(appId);
            api.setAppKey(appKey);
            Log.i(logTag, "king api client init success");
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSession() {
        return session;
    }

    /**
     * Joins the entries in insertion order as key=value pairs separated by "&", drops the trailing
     * "&", appends the app key directly and returns the MD5 of the result. For example, appid A
     * and t 123 with key K give the hashed string appid=A&t=123K. For an empty map, only the key
     * is hashed.
     */
    private String sign(LinkedHashMap<String, String> signParas) {
        StringBuilder sign = new StringBuilder();
        for (String key : signParas.keySet()) {
            sign.append(key).append("=");
            sign.append(signParas.get(key)).append("&");
        }
        if (sign.length() > 0) {
            sign.delete(sign.length() - 1, sign.length());
        }
        String signStr = sign.append(api.getAppKey()).toString();
        return Md5Util.md5(signStr);
    }

    /**
     * Blocking call; on an exception it returns code 500 with the exception message instead of
     * throwing.
     */
    public ApiResponse bindOrder(BindPaymentRequest bindPaymentRequest) {
        Log.d(logTag, "bind payment request,orderId:" + bindPaymentRequest.getOrderId() + " paymentId:" + bindPaymentRequest.getPaymentId(), null);
        try {
            return api.bindOrder(bindPaymentRequest);
        } catch (Exception e) {
            ApiResponse response = new ApiResponse();
            response.setCode(500);
            response.setMsg(e.getMessage());
            return response;
        }
    }

    /**
     * Blocking call that fills channelExt and userId from the last successful login when they are
     * null or empty, and returns code 500 if the api throws.
     */
    public CreatePaymentResponse createOrder(CreatePaymentRequest orderRequest) {
        Log.d(logTag, "create payment,tradeNo:" + orderRequest.getTradeNo(), null);
        try {
            // 此处参数都是默认从Api的登录中获取，如果需要修改的话，可以自行在此修改
            // 如果参数已经在外部设置的话，此处就不需要设置
            if ("".equals(orderRequest.getChannelExt()) || orderRequest.getChannelExt() == null) {
                orderRequest.setChannelExt(this.channelExt);
            }
            if ("".equals(orderRequest.getUserId()) || orderRequest.getUserId() == null) {
                orderRequest.setUserId(this.userId);
            }
            return api.createOrder(orderRequest);
        } catch (Exception e) {
            CreatePaymentResponse response = new CreatePaymentResponse();
            response.setCode(500);
            response.setMsg(e.getMessage());
            return response;
        }
    }

    /**
     * 登录
     *
     * @param openid        用户唯一ID，为空时使用DMM的openid
     * @param nickname      昵称，为空字符串时使用openid
     * @param userLoginCall 登录成功回调true，失败回调false
     */
    public void userLogin(String openid, String nickname, final Listener<Boolean> userLoginCall) {
        final UserLoginRequest loginRequest = new UserLoginRequest();
        try {
            // A null or empty openid falls back to the DMM openid.
            if ("".equals(openid) || openid == null) {
                openid = DmmGamesStoreSdk.getInstance().getOpenId();
            }
            // Only an exactly empty nickname is replaced by the openid; a null nickname is passed
            // on unchanged.
            if ("".equals(nickname)) {
                nickname = openid;
            }
            // The DMM user id is used only for logging, while the consumer token and token secret
            // go into the login request.
            String userId = DmmGamesStoreSdk.getInstance().getConsumer().getUserId();
            String token = DmmGamesStoreSdk.getInstance().getConsumer().getToken();
            String tokenSecret = DmmGamesStoreSdk.getInstance().getConsumer().getTokenSecret();
            Log.d(logTag, "openid:" + openid + " dmm-userid:" + userId + " nickname:" + nickname, null);
            loginRequest.setOpenid(openid);
            loginRequest.setNickname(nickname);
            loginRequest.setToken(token);
            loginRequest.setTokenSecret(tokenSecret);
            // On code 0 the three login fields are stored before the callback fires, so the
            // getters already return the new values when it reports true.
            api.userLogin(loginRequest, userLoginResponse -> {
                if (userLoginResponse.getCode() == 0) {
                    this.userId = userLoginResponse.getData().getUserId();
                    this.channelExt = userLoginResponse.getData().getChannelExt();
                    this.session = userLoginResponse.getData().getSession();
                    Log.d(logTag, "got session, userId:" + this.userId + " channelExt:" + userLoginResponse.getData().getChannelExt());
                    userLoginCall.onResponse(true);
                } else {
                    Log.e(logTag, "login failed:" + userLoginResponse.getMsg());
                    userLoginCall.onResponse(false);
                }
            }, error -> {
                Log.e(logTag, "login error:" + error);
                userLoginCall.onResponse(false);
            });
        } catch (Exception e) {
            Log.e(logTag, "unexpected exception:" + e.getMessage(), e);
            e.printStackTrace();
            userLoginCall.onResponse(false);
        }
    }


    /**
     * 获取应用配置，失败时返回null
     */
    public JSONObject getAppConfig() {
        try {
            // A new client is built on each call, so no connection pool is shared between calls.
            OkHttpClient client = new OkHttpClient.Builder().pingInterval(59, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
            client.dispatcher().cancelAll();

            // The timestamp is in milliseconds and is used both in the signature and in the query
            // string.
            String time = String.valueOf(System.currentTimeMillis());
            String requestUrl = api.getBasePath() + "/appconfig?appid=" + api.getAppId();

            // The LinkedHashMap keeps the order appid, then t, which matters because sign
            // concatenates in iteration order.
            LinkedHashMap<String, String> signParams = new LinkedHashMap<>();
            signParams.put("appid", api.getAppId());
            signParams.put("t", time);
            String signString = this.sign(signParams);

            // The timestamp is sent as ts and the MD5 as sign, appended after the appid parameter.
            requestUrl += "&ts=" + time;
            requestUrl += "&sign=" + signString;
            Request request = new Request.Builder().url(requestUrl).build();
            // execute() blocks until the response arrives, so on Android this must not run on the
            // main thread.
            Response statusResponse = client.newCall(request).execute();
            // Any status other than 200 closes the response and gives null.
            if (!statusResponse.isSuccessful() || statusResponse.code() != 200) {
                statusResponse.close();
                return null;
            }
            ResponseBody responseBody = statusResponse.body();
            Objects.requireNonNull(responseBody);
            String body = responseBody.string();
            JSONObject statusJson = new JSONObject(body);
            // Only the "data" object is returned; a response without it gives null.
            if (statusJson.has("data")) {
                return statusJson.getJSONObject("data");
            } else {
                return null;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            LogUtil.e("", e);
            return null;
        }
    }

    /**
     * 提交当前玩家角色信息
     */
    public void createRole(CreateRoleRequest createRoleRequest, final Listener<Boolean> userSubmitCall) {
        // Fills a missing user id from the login state and then reports true only for code 0. A
        // nonzero code, an error string or an exception reports false, and a null userSubmitCall
        // is allowed on every path.
        Log.d(logTag, "create role,roleId:" + createRoleRequest.getRoleId(), null);
        try {
            // 此处参数都是默认从Api的登录中获取，如果需要修改的话，可以自行在此修改
            // 如果参数已经在外部设置的话，此处就不需要设置
            if ("".equals(createRoleRequest.getUserId()) || createRoleRequest.getUserId() == null) {
                createRoleRequest.setUserId(this.userId);
            }
            api.createRole(createRoleRequest, (ApiResponse apiResponse) -> {
                if (apiResponse.getCode() == 0) {
                    if (userSubmitCall != null) {
                        userSubmitCall.onResponse(true);
                    }
                } else {
                    Log.e(logTag, "report role info failed:" + apiResponse.getMsg());
                    if (userSubmitCall != null) {
                        userSubmitCall.onResponse(false);
                    }
                }
            }, (String errorMsg) -> {
                Log.e(logTag, "report role info error:" + errorMsg);
                if (userSubmitCall != null) {
                    userSubmitCall.onResponse(false);
                }
            });
        } catch (Exception e) {
            Log.e(logTag, "unexpected report role info exception:" + e.getMessage(), e);
            e.printStackTrace();
            if (userSubmitCall != null) {
                userSubmitCall.onResponse(false);
            }
        }
    }
}
