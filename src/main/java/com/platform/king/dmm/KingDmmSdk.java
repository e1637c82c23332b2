/*
 * Adapts a platform's login, payment and role-report interface to a game-store SDK and a
 * KingClient backend. init stores the singleton and creates the store SDK instance. initActivity
 * shows the floating menu icon, initializes KingClient on a worker thread and loads the app config
 * that later overrides the message strings. buyItem creates a backend order, runs a store payment
 * request, binds the store payment id to the order and then starts KingPayActivity. That activity
 * reads the stored payment model through getPayModel and passes its result back to
 * onActivityResult, which reports to the listener that buyItem stored.
 */
package com.platform.king.dmm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;
import com.dmm.games.api.opensocial.DmmGamesOpenSocialSelector;
import com.dmm.games.api.opensocial.DmmGamesPaymentApi;
import com.dmm.games.log.Log;
import com.king.appsdk.client.model.ApiResponse;
import com.king.appsdk.client.model.BindPaymentRequest;
import com.king.appsdk.client.model.CreatePaymentRequest;
import com.king.appsdk.client.model.CreatePaymentResponse;
import com.king.appsdk.client.model.CreateRoleRequest;
import com.king.sdk.ILogin;
import com.king.sdk.IPayment;
import com.king.sdk.IReporter;
import com.king.sdk.KingSdkBase;
import com.king.sdk.KingSdkListener;
import com.king.sdk.KingSdkStatusCode;
import com.king.sdk.model.KingPayment;
import com.king.sdk.model.KingRole;
import com.king.sdk.model.KingUserLoginResponse;
import com.platform.king.dmm.util.KingUtil;
import com.platform.king.dmm.util.LogUtil;
import com.platform.king.dmm.widget.GameFloatWindowMgr;

import java.util.concurrent.Future;

import org.json.JSONObject;

public class KingDmmSdk extends KingSdkBase implements ILogin, IPayment, IReporter {

    /**
     * Set by init, even when init then fails for a missing manifest. It stays null until init
     * runs, and KingPayActivity and the payment task reach the SDK through it.
     */
    private static KingDmmSdk ins;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this object, and the delayed menu-icon task runs there.
     */
    private final Handler handler = new Handler();
    private Activity activity;

    /**
     * Becomes true only at the end of a successful init, so a failed init can be retried.
     */
    private boolean isInit = false;
    /**
     * Set by the worker thread in initActivity only after KingClient has initialized and the app
     * config has been loaded.
     */
    private boolean isInitActivity = false;
    /**
     * Null until initActivity's worker thread fetches it. Until then getProperty falls back to the
     * SDK manifest.
     */
    private JSONObject appConfig;
    /**
     * Shared by init and buyItem, each of which overwrites it. onActivityResult reports the
     * payment result to whichever listener was stored last.
     */
    private KingSdkListener<String> listener;
    /**
     * Written by the payment task once the order is bound, and read by KingPayActivity to open the
     * payment view.
     */
    private DmmGamesPaymentApi.Response.Model paymentResponseModel;
    /**
     * These defaults are read first from the manifest in init, then again after the app config
     * loads in initActivity.
     */
    private String paySuccessMessage = "pay success";
    private String payFailMessage = "pay fail";
    private String userNotLoginMessage = "user not login";
    private String loginFailMessage = "login fail";

    static KingDmmSdk getInstance() {
        return ins;
    }

    /**
     * A non-empty app config value wins; an empty one gives defVal. Otherwise, and on an exception
     * while reading, the SDK manifest answers.
     */
    private String getProperty(String key, String defVal) {
        try {
            if (appConfig != null && appConfig.has(key)) {
                String v = appConfig.getString(key);
                if (v != null && v.isEmpty()) {
                    return defVal;
                }
                return v;
            }
        } catch (Exception ignored) {
        }

        return getSdkManifest().getProperty(key, defVal);
    }

    @Override
    public void buyItem(final Context context, final KingPayment payment, final KingSdkListener<String> listener) {
        // A null or empty backend user id fails at once, on the caller's thread, before any
        // network work starts.
        if (KingClient.getInstance().getUserId() == null || KingClient.getInstance().getUserId().equals("")) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, userNotLoginMessage);
            }
            return;
        }

        // Stored so that onActivityResult can report the outcome after the payment view closes.
        this.listener = listener;

        // The order creation below is a blocking backend call, so the work moves off the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    CreatePaymentRequest orderRequest = new CreatePaymentRequest();
                    orderRequest.setItemId(payment.getItemId());
                    orderRequest.setTradeNo(payment.getTradeNo());
                    orderRequest.setItemName(payment.getItemName());
                    orderRequest.setAmount(payment.getAmount());
                    orderRequest.setRoleId(payment.getRoleId());
                    orderRequest.setRoleName(payment.getRoleName());
                    orderRequest.setServerId(payment.getServerId());
                    orderRequest.setServerName(payment.getServerName());

                    CreatePaymentResponse kingPayRes = KingClient.getInstance().createOrder(orderRequest);
                    // A nonzero code becomes an exception that the outer catch turns into a "pay
                    // fail:" callback carrying the backend message.
                    if (kingPayRes.getCode() != 0) {
                        throw new RuntimeException(kingPayRes.getMsg());
                    }

                    final String kingOrderId = kingPayRes.getData().getOrderid();
                    LogUtil.printLog("got king platform orderId:" + kingOrderId, true);

                    String itemId = orderRequest.getItemId();
                    // Each "%s" in the template is replaced by the item id. For example, a
                    // template of icons/%s.png with item 1001 gives icons/1001.png.
                    String itemStampUrlTpl = getProperty("item.icon.url", "//icons-bucket.example/v0301/g31/icons/%s.png");
                    String itemStampUrl = itemStampUrlTpl.replaceAll("%s", itemId);
                    // The store request always holds one line with quantity 1, priced at the full
                    // order amount. The item name is used as the description too.
                    DmmGamesPaymentApi.Item item = new DmmGamesPaymentApi.Item()
                            .setItemId(orderRequest.getItemId())
                            .setItemName(orderRequest.getItemName())
                            .setDescription(orderRequest.getItemName())
                            .setImageUrl(itemStampUrl)
                            .setQuantity(1)
                            .setUnitPrice(orderRequest.getAmount());

                    DmmGamesPaymentApi.Request.Model requestModel = new DmmGamesPaymentApi.Request.Model();
                    requestModel.setMessage("テストペイメント");
                    requestModel.setCallbackUrl("https://www.payment-host.example/dapp/paycallback");
                    requestModel.setFinishPageUrl("https://www.payment-host.example/dapp/payfinish");
                    requestModel.addItem(item);

                    DmmGamesStoreSdk sdk = DmmGamesStoreSdk.getInstance();
                    DmmGamesPaymentApi.Builder builder = new DmmGamesPaymentApi.Builder();
                    builder.setGuid("@me");
                    builder.setAppId("@app");
                    builder.setSelector(DmmGamesOpenSocialSelector.SELF);
                    builder.setRequestModel(requestModel);
                    // execute returns a Future straight away. The request itself runs on the store
                    // SDK's executor.
                    final Future<DmmGamesPaymentApi.Response> future = builder.build().execute(sdk.getExecutor());

                    // A second task on the same executor waits for that Future, so the rest of the
                    // flow stays off the caller's thread.
                    sdk.getExecutor().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                LogUtil.i("submit payment request to dmm");

                                DmmGamesPaymentApi.Response paymentResponse = future.get();
                                LogUtil.printBorder();
                                LogUtil.printCommonResponse(paymentResponse);

                                // This local variable shadows the field. The field is only set at
                                // the end, after the bind succeeds.
                                DmmGamesPaymentApi.Response.Model paymentResponseModel = paymentResponse.get();
                                LogUtil.printModel(paymentResponseModel);
                                if (paymentResponseModel == null) {
                                    LogUtil.i("dmm payment api response is null");
                                    listener.callback(KingSdkStatusCode.FAILURE, "dmm payment api response is null");
                                    return;
                                }

                                // Only status 1 continues. Any other status ends the purchase with
                                // a failure callback.
                                if (paymentResponseModel.getStatus() != 1) {
                                    LogUtil.i("invalid dmm payment model status:" + paymentResponseModel.getStatus());
                                    listener.callback(KingSdkStatusCode.FAILURE, "dmm payment response status invalid");
                                    return;
                                }

                                String paymentId = paymentResponseModel.getPaymentId();
                                BindPaymentRequest bindPaymentRequest = new BindPaymentRequest();
                                bindPaymentRequest.setPaymentId(paymentId);
                                bindPaymentRequest.setOrderId(kingOrderId);
                                // Links the store payment id to the backend order id from the
                                // first step. A nonzero code stops the flow before any payment UI
                                // appears.
                                ApiResponse bindResponse = KingClient.getInstance().bindOrder(bindPaymentRequest);
                                if (bindResponse.getCode() != 0) {
                                    LogUtil.i("bind order fail, msg:" + bindResponse.getMsg());
                                    listener.callback(KingSdkStatusCode.FAILURE, "bind order failed:" + bindResponse.getMsg());
                                    return;
                                }

                                LogUtil.i("start to open pay view-1");
                                // The model is stored on the singleton because KingPayActivity
                                // gets it through getPayModel and not through the Intent.
                                KingDmmSdk.getInstance().paymentResponseModel = paymentResponseModel;

                                // The activity is found from the context passed to buyItem, and
                                // startActivity is called from the executor thread.
                                KingUtil.getActivityFromContext(context).startActivity(new Intent(context, KingPayActivity.class));
                            } catch (Throwable e) {
                                e.printStackTrace();
                                LogUtil.printLog(e);
                                listener.callback(KingSdkStatusCode.FAILURE, "pay fail:" + e.getMessage());
                            } finally {
                                LogUtil.printBorder();
                                LogUtil.flushLog();
                                LogUtil.clearLog();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Reached when order creation or the request setup throws. The inner task's
                    // failures are reported in its own catch.
                    if (listener != null) {
                        listener.callback(KingSdkStatusCode.FAILURE, "pay fail:" + ex.getMessage());
                    }
                }
            }
        }.start();
    }

    DmmGamesPaymentApi.Response.Model getPayModel() {
        return paymentResponseModel;
    }

    @Override
    public void init(Context context, final KingSdkListener<String> listener) {
        // Later calls return without invoking the listener.
        if (isInit) {
            return;
        }

        KingDmmSdk.ins = this;
        this.listener = listener;

        // Returns before isInit is set, so login keeps failing with "Sdk not init" until init
        // succeeds.
        if (getSdkManifest() == null) {
            if (this.listener != null) {
                this.listener.callback(KingSdkStatusCode.FAILURE, "king_sdk_config.properties file not found");
            }
            return;
        }

        // Debug output is on unless the "Debug" property says otherwise.
        Log.setDebugOutput(Boolean.parseBoolean(getProperty("Debug", "true")));
        // The app config is not loaded yet at this point, so these messages come from the
        // manifest.
        paySuccessMessage = getProperty("LangPaySuccess", "pay success");
        payFailMessage = getProperty("LangPayFail", "pay fail");
        userNotLoginMessage = getProperty("LangUserNotLoginMessage", "user not login");
        loginFailMessage = getProperty("LangLoginFail", "login fail");

        // Must run before login, which reads the store consumer from this instance.
        DmmGamesStoreSdk.createInstance(context, R.xml.dmm_config);

        if (this.listener != null) {
            this.listener.callback(KingSdkStatusCode.SUCCESS, "king-sdk init success");
        }

        isInit = true;
    }

    @Override
    protected void initActivity(final Activity activity, final KingSdkListener<String> listener) {
        // A repeat call reports success again without redoing any of the work.
        if (isInitActivity) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.SUCCESS, "activity init success");
            }

            return;
        }

        this.activity = activity;
        if (getSdkManifest() == null) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, "king_sdk_config.properties file not found");
            }

            return;
        }

        // Delay in milliseconds before the menu icon appears. A value that is not a number throws
        // NumberFormatException on the caller's thread.
        int initDelayTime = Integer.parseInt(getProperty("InitDelayTime", "2000"));
        boolean showMenuIcon = Boolean.parseBoolean(getProperty("ShowMenuIcon", "true"));
        // The check keeps a second icon from being scheduled when one is already on screen.
        if (showMenuIcon && !GameFloatWindowMgr.isWindowShowing()) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    LogUtil.i("show menu icon");

                    // The position is overridden only when DmmIconPosX is non-empty. In that case
                    // DmmIconPosY defaults to 100.
                    if (!"".equals(KingDmmSdk.this.getProperty("DmmIconPosX", ""))) {
                        GameFloatWindowMgr.posX = Integer.parseInt(KingDmmSdk.this.getProperty("DmmIconPosX", "0"));
                        GameFloatWindowMgr.posY = Integer.parseInt(KingDmmSdk.this.getProperty("DmmIconPosY", "100"));
                    }

                    GameFloatWindowMgr.showSmallWin(activity);
                }
            }, initDelayTime);
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    // AppId and AppKey are read from the manifest directly, because the app config
                    // comes from KingClient and cannot exist yet.
                    KingClient.initialize(
                            getSdkManifest().getProperty("AppId", ""),
                            getSdkManifest().getProperty("AppKey", "")
                    );

                    // The listener hears of success before the app config is fetched, so the
                    // messages may still hold their manifest values for a short time.
                    if (listener != null) {
                        listener.callback(KingSdkStatusCode.SUCCESS, "init activity success");
                    }

                    // Once this is set, getProperty checks the app config first, so re-reading the
                    // messages lets its values replace the manifest ones.
                    appConfig = KingClient.getInstance().getAppConfig();

                    paySuccessMessage = getProperty("LangPaySuccess", "pay success");
                    payFailMessage = getProperty("LangPayFail", "pay fail");
                    userNotLoginMessage = getProperty("LangUserNotLoginMessage", "user not login");
                    loginFailMessage = getProperty("LangLoginFail", "login fail");

                    isInitActivity = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();

                    if (listener != null) {
                        listener.callback(KingSdkStatusCode.FAILURE, "init activity failed:" + e.getMessage());
                    }
                }
            }
        }.start();
    }

    @Override
    public void login(Context context, JSONObject params, final KingSdkListener<KingUserLoginResponse> listener) {
        // Only init is checked here, not initActivity.
        if (!isInit) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, new KingUserLoginResponse(KingSdkStatusCode.FAILURE, "Sdk not init"));
            }
            return;
        }

        DmmGamesStoreSdk dmmGamesStoreSdk = DmmGamesStoreSdk.getInstance();
        // A missing consumer is treated like an empty user id. Both give the "restart the game"
        // failure.
        String guestUID = dmmGamesStoreSdk.getConsumer() == null ? "" : dmmGamesStoreSdk.getConsumer().getUserId();
        if (guestUID == null || "".equals(guestUID)) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, new KingUserLoginResponse(KingSdkStatusCode.FAILURE, "user profile is null,you need to restart the game"));
            }

            return;
        }

        // The store user id is passed as both arguments. The result arrives asynchronously through
        // the callback.
        KingClient.getInstance().userLogin(guestUID, guestUID, success -> {
            if (listener != null) {
                if (success) {
                    KingUserLoginResponse resp = new KingUserLoginResponse(KingSdkStatusCode.SUCCESS, "user login success");
                    resp.setSession(KingClient.getInstance().getSession());
                    resp.setUserId(KingClient.getInstance().getUserId());
                    listener.callback(KingSdkStatusCode.SUCCESS, resp);
                } else {
                    listener.callback(KingSdkStatusCode.FAILURE, new KingUserLoginResponse(KingSdkStatusCode.FAILURE, loginFailMessage));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult");
        // Other request codes are ignored, and resultCode is never read. Only the response_code
        // extra decides the outcome.
        if (requestCode == KingPayActivity.PAY_REQUEST_CODE) {
            if (data != null) {
                String paymentId = data.getStringExtra("payment_id");
                String responseCode = data.getStringExtra("response_code");
                LogUtil.i("paymentId:" + paymentId + " responseCode:" + responseCode);
                // "ok" is a paid order; any other response code (cancelled, failed) is a failure.
                if (listener != null && "ok".equals(responseCode)) {
                    listener.callback(KingSdkStatusCode.SUCCESS, paySuccessMessage);
                } else if (listener != null) {
                    listener.callback(KingSdkStatusCode.FAILURE, payFailMessage);
                }
            } else {
                if (listener != null) {
                    listener.callback(KingSdkStatusCode.FAILURE, payFailMessage);
                }
            }
        }
    }

    @Override
    public void reportRole(Context context, KingRole role, final KingSdkListener<String> listener) {
        // Uses a fixed "user not login" text instead of the configurable message used by buyItem.
        if (KingClient.getInstance().getUserId() == null || "".equals(KingClient.getInstance().getUserId())) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE, "user not login");
            }

            return;
        }

        final CreateRoleRequest request = new CreateRoleRequest();
        request.setRoleId(role.getRoleId());
        request.setRoleName(role.getRoleName());
        request.setServerId(role.getServerId());
        request.setServerName(role.getServerName());
        request.setLevel(role.getLevel());

        // Completion is reported asynchronously, and only when a listener was given.
        KingClient.getInstance().createRole(request, success -> {
            if (listener != null) {
                if (success) {
                    listener.callback(KingSdkStatusCode.SUCCESS, "reportRoleInfo success");
                } else {
                    listener.callback(KingSdkStatusCode.FAILURE, "reportRoleInfo failure");
                }
            }
        });
    }
}
