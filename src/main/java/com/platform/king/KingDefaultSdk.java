/*
 * Connects the host SDK's login, payment and role-report contracts to a shared static KingApi
 * client. init creates the static INSTANCE, and every method reads and writes login state through
 * getInstance(). initActivity builds the KingApi from the manifest's AppId and AppKey, so both
 * must run before login. A successful login stores userId, channelExt and session on INSTANCE, and
 * buyItem and reportRole refuse to work until userId is non-empty. A purchase creates an order and
 * then binds a payment to it on a background thread, and the listener receives exactly one
 * outcome.
 */
package com.platform.king;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.king.appsdk.client.KingApi;
import com.king.appsdk.client.model.ApiResponse;
import com.king.appsdk.client.model.BindPaymentRequest;
import com.king.appsdk.client.model.CreatePaymentRequest;
import com.king.appsdk.client.model.CreatePaymentResponse;
import com.king.appsdk.client.model.CreateRoleRequest;
import com.king.appsdk.client.model.UserLoginRequest;
import com.king.appsdk.client.request.Listener;
import com.king.sdk.ILogin;
import com.king.sdk.IPayment;
import com.king.sdk.IReporter;
import com.king.sdk.KingSdkBase;
import com.king.sdk.KingSdkListener;
import com.king.sdk.KingSdkStatusCode;
import com.king.sdk.model.KingPayment;
import com.king.sdk.model.KingRole;
import com.king.sdk.model.KingUserLoginResponse;

import org.json.JSONObject;

public class KingDefaultSdk extends KingSdkBase implements ILogin, IPayment, IReporter {

    private static final String logTag = "king-default-sdk";
    /**
     * Shared by all instances and built only once, by the first initActivity that finds a
     * manifest; later calls keep the first AppId and AppKey.
     */
    private static KingApi api;
    /**
     * Replaced by a new object on every init, which drops any login state the previous object
     * held; the methods below read and write this object rather than this.
     */
    private static KingDefaultSdk INSTANCE;

    private static KingDefaultSdk getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty value means not logged in: buyItem and reportRole check it, and createOrder
     * and createRole copy it into requests that have no user id.
     */
    private String userId;
    /**
     * Set by login and copied by createOrder into order requests that leave it empty.
     */
    private String channelExt;
    /**
     * Set by login and returned to the caller in the KingUserLoginResponse.
     */
    private String session;

    @Override
    public void buyItem(Context context, final KingPayment paymentInfo, final KingSdkListener<String> listener) {
        // Login gate: an empty string counts as null, and in that case the listener gets FAILURE
        // with "user not login" right away on the calling thread.
        if (getInstance().userId != null && !"".equals(getInstance().userId)) {
            // createOrder and bindOrder block on the network, so the work runs on a new thread,
            // and the listener is called from that worker thread rather than from the caller's.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Only item, trade, amount, role and server fields are copied here;
                        // channelExt and userId are left for createOrder to fill from the login
                        // state.
                        CreatePaymentRequest createPaymentRequest = new CreatePaymentRequest();
                        createPaymentRequest.setItemId(paymentInfo.getItemId());
                        createPaymentRequest.setTradeNo(paymentInfo.getTradeNo());
                        createPaymentRequest.setItemName(paymentInfo.getItemName());
                        createPaymentRequest.setAmount(paymentInfo.getAmount());
                        createPaymentRequest.setRoleId(paymentInfo.getRoleId());
                        createPaymentRequest.setRoleName(paymentInfo.getRoleName());
                        createPaymentRequest.setServerId(paymentInfo.getServerId());
                        createPaymentRequest.setServerName(paymentInfo.getServerName());
                        CreatePaymentResponse createPaymentResponse = getInstance().createOrder(createPaymentRequest);
                        // Any nonzero code aborts here, including the 500 that createOrder builds
                        // when the api call throws. The message goes to the catch below, so the
                        // listener sees "pay fail:" followed by the server or exception text.
                        if (createPaymentResponse.getCode() != 0) {
                            // 创建订单失败，返回支付失败
                            throw new RuntimeException(createPaymentResponse.getMsg());
                        }

                        // The server-assigned order id links the created order to the bind request
                        // below.
                        String orderid = createPaymentResponse.getData().getOrderid();

                        BindPaymentRequest bindOrderRequest = new BindPaymentRequest();
                        // 调试用的固定支付ID
                        bindOrderRequest.setPaymentId("king-sdk-debug-payment-001");
                        // 设置创建完成后得到的orderId
                        bindOrderRequest.setOrderId(orderid);
                        ApiResponse bindOrderResponse = getInstance().bindOrder(bindOrderRequest);
                        // A bind failure passes only the server message, without the "pay fail:"
                        // prefix that create failures get; only code 0 counts as success.
                        if (bindOrderResponse.getCode() != 0) {
                            log("绑定订单失败: " + bindOrderResponse.getMsg());
                            if (listener != null) {
                                listener.callback(KingSdkStatusCode.FAILURE, bindOrderResponse.getMsg());
                            }
                        } else if (listener != null) {
                            listener.callback(KingSdkStatusCode.SUCCESS, "pay success");
                        }
                    } catch (Exception ex) {
                        if (listener != null) {
                            listener.callback(KingSdkStatusCode.FAILURE, "pay fail:" + ex.getMessage());
                        }
                    }
                }
            }.start();
            return;
        } else {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, "user not login");
            }
        }
    }

    @Override
    protected void init(Context context, KingSdkListener<String> listener) {
        // getInstance() returns null until this runs, so init must come before every other method
        // of this class.
        INSTANCE = new KingDefaultSdk();
        if (listener != null) {
            listener.callback(KingSdkStatusCode.SUCCESS, "success");
        }
    }

    @Override
    protected void initActivity(Activity activity, KingSdkListener<String> listener) {
        // Without a manifest the method stops with FAILURE and leaves api unset.
        if (getSdkManifest() == null) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, "king_sdk_config.properties file not found");
            }
            return;
        }
        String appId = getSdkManifest().getProperty("AppId");
        String appKey = getSdkManifest().getProperty("AppKey");
        // The null check makes repeated initActivity calls reuse the first client, for example
        // when several activities start.
        if (api == null) {
            api = new KingApi();
            api.setBasePath("https://www.15combo.com/appsdk");
            api.setAppId(appId);
            api.setAppKey(appKey);
        }
        if (listener != null) {
            listener.callback(KingSdkStatusCode.SUCCESS, "success");
        }
    }

    /**
     * 登录
     *
     * @param loginInfo {
     *                     "userid":"xxx", 测试用户Id，非必需
     *                 }
     * @param listener  返回值利用KingUserLoginResponse.getSession()获取登录session
     */
    @Override
    public void login(Context context, JSONObject loginInfo, final KingSdkListener<KingUserLoginResponse> listener) {
        final UserLoginRequest loginRequest = new UserLoginRequest();
        try {
            // These defaults apply when loginInfo has no "userid"; when it has one, the same value
            // is sent as both openid and nickname.
            String nickname = "name" + 746421;
            String openid = "746421";
            // getString can throw JSONException, which the catch below turns into a FAILURE
            // response.
            if (loginInfo != null && loginInfo.has("userid")) {
                nickname = loginInfo.getString("userid");
                openid = nickname;
            }
            Log.d(logTag, "openid:" + openid + " nickname:" + nickname, null);
            loginRequest.setOpenid(openid);
            loginRequest.setNickname(nickname);
            // The success and error lambdas run whenever KingApi delivers the result, so the
            // listener may be called later and from another thread.
            api.userLogin(loginRequest, userLoginResponse -> {
                if (userLoginResponse.getCode() == 0) {
                    // The state is stored on INSTANCE, which is the object that buyItem and
                    // reportRole check, not necessarily this object.
                    getInstance().userId = userLoginResponse.getData().getUserId();
                    getInstance().channelExt = userLoginResponse.getData().getChannelExt();
                    getInstance().session = userLoginResponse.getData().getSession();
                    Log.d(logTag, "userId:" + getInstance().userId + " channelExt:" + getInstance().channelExt);
                    KingUserLoginResponse response = new KingUserLoginResponse(KingSdkStatusCode.SUCCESS, "success");
                    response.setSession(getInstance().session);
                    response.setUserId(getInstance().userId);
                    if (listener != null) {
                        listener.callback(KingSdkStatusCode.SUCCESS, response);
                    }
                } else {
                    // A nonzero code still reaches the listener, with FAILURE and the server
                    // message in the response.
                    Log.d(logTag, "login failed:" + userLoginResponse.getMsg());
                    KingUserLoginResponse response = new KingUserLoginResponse(KingSdkStatusCode.FAILURE, userLoginResponse.getMsg());
                    if (listener != null) {
                        listener.callback(KingSdkStatusCode.FAILURE, response);
                    }
                }
            }, error -> {
                // A transport error string is used directly as the failure message.
                Log.e(logTag, error);
                KingUserLoginResponse response = new KingUserLoginResponse(KingSdkStatusCode.FAILURE, error);
                if (listener != null) {
                    listener.callback(KingSdkStatusCode.FAILURE, response);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are reported once through
            // the listener as FAILURE.
            e.printStackTrace();
            Log.e(logTag, e.getMessage(), e);
            KingUserLoginResponse response = new KingUserLoginResponse(KingSdkStatusCode.FAILURE, e.getMessage());
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, response);
            }
        }
    }

    @Override
    public void reportRole(Context context, KingRole roleInfo, final KingSdkListener<String> listener) {
        // This is the same login gate as in buyItem, but the request is started on the calling
        // thread and the result comes back through createRole's boolean callback.
        if (getInstance().userId != null && !"".equals(getInstance().userId)) {
            CreateRoleRequest createRoleRequest = new CreateRoleRequest();
            createRoleRequest.setRoleId(roleInfo.getRoleId());
            createRoleRequest.setRoleName(roleInfo.getRoleName());
            createRoleRequest.setServerId(roleInfo.getServerId());
            createRoleRequest.setServerName(roleInfo.getServerName());
            createRoleRequest.setLevel(roleInfo.getLevel());
            // 提交上报信息
            getInstance().createRole(createRoleRequest, (success) -> {
                if (listener != null) {
                    if (success) {
                        listener.callback(KingSdkStatusCode.SUCCESS, "reportRoleInfo success");
                    } else {
                        listener.callback(KingSdkStatusCode.FAILURE, "reportRoleInfo failure");
                    }
                }
            });
            return;
        } else {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, "user not login");
            }
        }
    }

    /**
     * Fills missing channelExt and userId from the login state and then calls the api
     * synchronously. An exception becomes a response with code 500 and the exception message, so
     * callers only need to check the code.
     */
    private CreatePaymentResponse createOrder(CreatePaymentRequest createPaymentRequest) {
        Log.d(logTag, "create payment,tradeNo:" + createPaymentRequest.getTradeNo(), null);
        try {
            // 此处参数都是默认从Api的登录中获取，如果需要修改的话，可以自行在此修改
            // 如果参数已经在外部设置的话，此处就不需要设置
            if ("".equals(createPaymentRequest.getChannelExt()) || createPaymentRequest.getChannelExt() == null) {
                createPaymentRequest.setChannelExt(this.channelExt);
            }
            if ("".equals(createPaymentRequest.getUserId()) || createPaymentRequest.getUserId() == null) {
                createPaymentRequest.setUserId(getInstance().userId);
            }
            Log.d(logTag, "create payment,channelExt:" + createPaymentRequest.getChannelExt(), null);
            return api.createOrder(createPaymentRequest);
        } catch (Exception e) {
            CreatePaymentResponse response = new CreatePaymentResponse();
            response.setCode(500);
            response.setMsg(e.getMessage());
            return response;
        }
    }

    /**
     * Blocking call; on an exception it returns code 500 with the exception message, which buyItem
     * treats like any other nonzero code.
     */
    private ApiResponse bindOrder(BindPaymentRequest bindOrderRequest) {
        Log.d(logTag, "bind payment,orderId:" + bindOrderRequest.getOrderId() + bindOrderRequest.getPaymentId(), null);
        try {
            return api.bindOrder(bindOrderRequest);
        } catch (Exception e) {
            ApiResponse response = new ApiResponse();
            response.setCode(500);
            response.setMsg(e.getMessage());
            return response;
        }
    }

    /**
     * Turns the api result into a boolean: code 0 gives true, and a nonzero code, an error string
     * or a thrown exception gives false.
     */
    private void createRole(CreateRoleRequest createRoleRequest, final Listener<Boolean> listener) {
        Log.d(logTag, "report role info,roleId:" + createRoleRequest.getRoleId(), null);
        try {
            // 此处参数都是默认从Api的登录中获取，如果需要修改的话，可以自行在此修改
            // 如果参数已经在外部设置的话，此处就不需要设置
            if ("".equals(createRoleRequest.getUserId()) || createRoleRequest.getUserId() == null) {
                createRoleRequest.setUserId(userId);
            }
            // The callbacks run whenever KingApi delivers the result; a nonzero code prints the
            // server message before reporting false.
            api.createRole(createRoleRequest, (ApiResponse apiResponse) -> {
                if (apiResponse.getCode() == 0) {
                    listener.onResponse(true);
                } else {
                    System.out.println(apiResponse.getMsg());
                    listener.onResponse(false);
                }
            }, (String errorMsg) -> {
                System.out.print(errorMsg);
                if (listener != null) {
                    listener.onResponse(false);
                }
            });
        } catch (Exception e) {
            System.err.println("Exception when calling DefaultApi#bindorderPost");
            e.printStackTrace();
            if (listener != null) {
                listener.onResponse(false);
            }
        }
    }
}
