/*
 * Singleton that sits between a game and a pluggable channel bridge, and drives startup, login,
 * real-name checks, payment and role reporting on Android. Startup runs from init to initInternal,
 * then through either the protocol check in initSdk or directly startSdk, and on to startInit. The
 * config request in startInit ends in finishInit, which loads the bridge by reflection, marks the
 * SDK ready and replays any login queued while it was not ready. Bridge results arrive through
 * bridgeCallback. Timeouts and retries run on a scheduled pool that posts numbered messages to
 * mainHandler, so their follow-up work runs on the main thread. Shared flags initInProgress,
 * initState, pendingLogin and logoutState keep overlapping work apart.
 */
package com.pelsatra.sdk.logic;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syrenor.android.utils.app.ApolloApplication;
import com.syrenor.plugin.bridge.ApolloBridge;
import com.syrenor.plugin.bridge.ApolloBridgeCallback;
import com.syrenor.plugin.model.ChannelUserInfo;
import com.syrenor.plugin.model.InitInfo;
import com.syrenor.plugin.model.LoginResponse;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.OrderNoInfo;
import com.syrenor.plugin.model.RealNameInfo;
import com.syrenor.plugin.model.RoleInfo;
import com.syrenor.plugin.model.UserInfo;
import com.zenranor.android.sdk.constants.SdkConstants;
import com.zenranor.android.sdk.entity.SdkConfig;
import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.app.SquirrelApplication;
import com.pelsatra.sdk.config.ConfigLoader;
import com.pelsatra.sdk.core.Constants;
import com.pelsatra.sdk.config.PermissionUtils;
import com.pelsatra.sdk.core.SdkState;
import com.pelsatra.sdk.entity.GameOrderInfo;
import com.pelsatra.sdk.entity.OpenProtocalTipsInfo;
import com.pelsatra.sdk.entity.RealName;
import com.pelsatra.sdk.listener.manager.SquirrelInitListener;
import com.pelsatra.sdk.listener.manager.SquirrelLoginListener;
import com.pelsatra.sdk.listener.manager.SquirrelLogoutListener;
import com.pelsatra.sdk.listener.manager.SquirrelPayListener;
import com.pelsatra.sdk.listener.manager.SquirrelRealNameListener;
import com.pelsatra.sdk.listener.manager.SquirrelReportListener;
import com.pelsatra.sdk.loading.LoadingDialog;
import com.pelsatra.sdk.logic.network.task.ConfigInitTask;
import com.pelsatra.sdk.logic.verify.InitTask;
import com.pelsatra.sdk.logic.verify.PayOrderTask;
import com.pelsatra.sdk.logic.network.task.ProtocolCheckTask;
import com.pelsatra.sdk.logic.verify.RealNameTask;
import com.pelsatra.sdk.logic.verify.RoleReportTask;
import com.pelsatra.sdk.logic.verify.UserSessionTask;
import com.pelsatra.sdk.logic.observer.LogoutNotifier;
import com.pelsatra.sdk.logic.observer.RealNameNotifier;
import com.pelsatra.sdk.ui.activity.PermissionActivity;
import com.pelsatra.sdk.ui.activity.SinglePermissionActivity;
import com.pelsatra.sdk.ui.dialog.DialogBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.client.common.core.util.StorageAccess;
import lib.common.core.global.GlobalInitializer;
import lib.common.core.http.engine.HttpEngine;
import app.core.common.util.CryptoUtil;
import app.core.common.util.GsonUtil;
import app.core.common.util.DeviceUtil;
import app.core.common.util.Logger;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;
import sdk.base.util.helper.PrefStore;
import sdk.base.util.helper.Toaster;
import lib.net.core.ErrorInfo;

public class SquirrelHandler {
    
    private static final String TAG = StringDecoder.decode("");
    /**
     * Monitor used only by getInstance when it creates the singleton with double-checked locking.
     */
    private static final Object LOCK = new Object();
    private static SquirrelHandler instance = null;
    /**
     * Channel bridge created by loadBridge during finishInit; while it is null, the lifecycle
     * forwarders and toolbar calls below do nothing.
     */
    private ApolloBridge bridge = null;
    /**
     * Parameters handed to bridge.init; getConfigLoader seeds it with the loader's extras and
     * initInternal adds four values taken from the SdkConfig.
     */
    private final Map<String, String> configParams =
            new HashMap<String, String>();
    private String areaCode = "";
    private String areaName = "";
    private String roleCode = "";
    private String roleName = "";
    /**
     * In-memory copies of the product code and key; the getters refill them by decrypting from
     * PrefStore when empty, and the store methods persist them encrypted.
     */
    private String storedProductCode = "";
    private String unusedText = "";
    private String storedProductKey = "";
    /**
     * Set to true by init and not cleared anywhere in this class; it makes repeated init calls
     * return early and is a precondition for initIfReady, onResume and login.
     */
    private boolean sdkInitialized = false;
    /**
     * Copied from SdkConfig in init; when true, a successful session lookup shows the bridge
     * toolbar.
     */
    private boolean autoToolball = true;
    /**
     * Becomes true in finishInit when the server status is not 1 and is not reset afterwards; pay,
     * reportRole, switchAccount and logout refuse to work until then.
     */
    private boolean sdkReady = false;
    /**
     * Activity passed to initInternal; it hosts the dialogs and the loading dialog, registers the
     * network receiver and opens the pay page.
     */
    private Activity currentActivity;
    /**
     * Set by login when the SDK is not ready yet; finishInit clears it and calls doLogin, while
     * logout, switchAccount and onDestroy drop the queued login.
     */
    private boolean pendingLogin;
    /**
     * Real-name data waiting to be verified; when it is null, verifyRealName only schedules a
     * retry.
     */
    private RealNameInfo realNameInfo;
    /**
     * Listener given to init, kept for the app's lifetime; initListener instead holds whatever the
     * latest startInit call passed, which may be this same listener, a temporary one or null.
     */
    private SquirrelInitListener sdkInitListener;
    private SquirrelInitListener initListener;
    private SquirrelLoginListener loginListener;
    private SquirrelPayListener payListener;
    private final LogoutNotifier logoutNotifier = new LogoutNotifier();
    private final RealNameNotifier realNameNotifier = new RealNameNotifier();
    private ConfigLoader configLoader;
    private int screenOrientation;
    /**
     * 1 while a ConfigInitTask or ProtocolCheckTask request is in flight; startInit returns at
     * once when it is 1, and the failure, error and success callbacks set it back to 0.
     */
    private int initInProgress = 0;
    private LoadingDialog loadingDialog;
    private DialogBuilder permissionDialog;
    private IntentFilter intentFilter;
    private String cachedSessionKey;
    private String token;
    private int logoutState = 1;
    /**
     * Runs the two delayed jobs, the 2-minute login timeout and the 10-minute real-name retry;
     * their futures are kept in the fields below so they can be cancelled.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);
    private Future retryFuture;
    private Future timeoutFuture;
    /**
     * One reusable Runnable each; scheduling the same object again works because a run only clears
     * its future and posts a message.
     */
    private final TimeoutTask timeoutTask = new TimeoutTask();
    private final RetryTask retryTask = new RetryTask();
    /**
     * 1 while a login is in progress, set by startInitTimeout, and 0 after resetInit; login() will
     * not start a second login while it is 1.
     */
    private int initState;
    /**
     * Main-thread handler that turns delayed events into work: the scheduled tasks, logout and
     * startInit's retries post plain what-codes here, so resetInit, verifyRealName, resetSession
     * and startInit run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                int what = msg.what;
                SdkState.log(StringDecoder.decode(""), StringDecoder.decode("") + what);
                // 2 重试初始化, 3 登出超时 还原, 4 直接请求实名认证, 5 登录超时
                switch (what) {
                    case 5:
                        // 重置登录状态
                        resetInit();
                        break;
                    case 4:
                        // A retry that fires with no data from the bridge falls back to an
                        // unverified placeholder, so the server check still runs.
                        if (realNameInfo == null) {
                            // 标记为未实名用户
                            realNameInfo = RealNameInfo.createUnRealName();
                        }
                        // 验证实名认证
                        verifyRealName();
                        break;
                    case 3:
                        // 执行重置
                        resetSession();
                        break;
                    case 2:
                        // 再次进行初始化
                        if (currentActivity != null && initListener != null) {
                            // Message 2 is posted by startInit's error path with a growing delay;
                            // the retry reuses the listener that last started init.
                            startInit(currentActivity, initListener);
                        }
                        break;
                }
            }
        }
    };
    /**
     * Receives results from the loaded bridge and routes them: payment outcomes to the listener
     * saved by submitOrder, init completion to the init listeners, login to handleLogin, logout to
     * resetSession and real-name data to verifyRealName.
     */
    private final ApolloBridgeCallback bridgeCallback = new ApolloBridgeCallback() {
        @Override
        public void onPaySuccess(String order) {
            if (payListener != null) {
                payListener.onPaySuccess(order);
            }
        }

        @Override
        public void onPayFailure(String message,
                                 String order) {
            if (payListener != null) {
                // Passes the order first and the message second, the reverse of this callback's
                // own parameter order.
                payListener.onPayFailure(order, message);
            }
        }

        @Override
        public void onPayCancel(String order) {
            if (payListener != null) {
                payListener.onPayCancel(order);
            }
        }

        @Override
        public void onInitFinished() {
            if (sdkInitListener != null) {
                sdkInitListener.onInitSuccess();
            }
            // Skips the second call when startInit was given sdkInitListener itself, so that
            // listener is not told twice.
            if (initListener != null && initListener != sdkInitListener) {
                initListener.onInitSuccess();
            }
        }

        @Override
        public void onLoginFinished(ChannelUserInfo user) {
            handleLogin(user);
        }

        @Override
        public void onLoginFailure() {
            // A failed channel login clears initState, so the next login() call is not refused as
            // pending.
            resetInit();
            SdkState.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        @Override
        public void onLogoutFinished() {

            // Cancels the 15-second fallback posted by logout(), so resetSession runs here and not
            // a second time from message 3.
            mainHandler.removeMessages(3);
            resetSession();
        }

        @Override
        public void onRealNameResult(RealNameInfo realName) {
            SdkState.log(StringDecoder.decode(""), StringDecoder.decode(""));
            if (realName != null) {
                SdkState.log(StringDecoder.decode(""), StringDecoder.decode(""), realName);
                // Fresh data supersedes a scheduled 10-minute retry; a null result clears the
                // pending data, which makes verifyRealName schedule a retry instead of sending a
                // request.
                cancelRetry();
                realNameInfo = realName;
            } else {
                realNameInfo = null;
            }
            verifyRealName();
        }
    };

    /**
     * Registered by startInit while offline; when a connectivity broadcast reports an available
     * network it retries init, and after a successful init it unregisters itself so later network
     * changes start no more inits.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo;

        @Override
        public void onReceive(Context context,
                              Intent intent) {

            try {
                String intentAction = intent.getAction();
                if (!TextUtils.isEmpty(intentAction)) {
                    if (intentAction.equals(StringDecoder.decode(""))) {
                        connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                        if (connectivityManager != null) {
                            networkInfo = connectivityManager.
                                    getActiveNetworkInfo();
                            if (networkInfo != null
                                    && networkInfo.isAvailable()) {
                                // startInit returns at once while a request is in flight, so
                                // repeated connectivity broadcasts do not stack requests.
                                startInit(currentActivity, new SquirrelInitListener() {

                                    @Override
                                    public void onInitSuccess() {

                                        Logger.getInstance().debug(new Object[]{StringDecoder.decode("")});
                                        if (currentActivity != null
                                                && networkReceiver != null) {
                                            // Nulling the field afterwards makes onDestroy skip a
                                            // second unregister, which Android rejects for a
                                            // receiver that is no longer registered.
                                            currentActivity.unregisterReceiver(networkReceiver);
                                            networkReceiver = null;
                                        }
                                    }

                                    @Override
                                    public void onInitFailure(String error) {

                                    }
                                });
                            }
                        }
                    }
                }
            } catch (final Exception e) {
            }
        }
    };
    /**
     * Counter and limit for the automatic init retries in startInit's onError; initSdk's error
     * path also sets the counter back to 1.
     */
    int retryAttempt = 1;
    int maxRetryAttempts = 3;

    /**
     * Ends the login-in-progress state: it clears initState and cancels the 2-minute timeout, so
     * isInitPending turns false and login() can run again.
     */
    private synchronized void resetInit() {
        initState = 0;
        if (timeoutFuture != null) {
            if (!timeoutFuture.isDone() || !timeoutFuture.isCancelled()) timeoutFuture.cancel(true);
        }
        SdkState.log(TAG, StringDecoder.decode(""));
    }

    /**
     * createPermissionDialog keeps the first dialog it builds, so this reuses it and shows it only
     * when it is not already visible.
     */
    private void showPermissionDialog(Activity activity) {
        createPermissionDialog(activity);
        if (this.permissionDialog != null) {
            if (!this.permissionDialog.isShowing()) {
                this.permissionDialog.show();
            }
        }
    }

    public static String getDefaultTag() {
        return StringDecoder.decode("");
    }

    public static int getDefaultCode() {
        return 85;
    }

    /**
     * Clears everything tied to the signed-in user: order caches, the real-name retry, real-name
     * data, session key, token and the login state. The persisted identity and role fields are
     * wiped and logout observers are reset only when logoutState is 1; it then stays 2 for 2
     * seconds, so repeated resets in that window do that part once.
     */
    public void resetSession() {
        SdkState.log(TAG, StringDecoder.decode(""));
        clearOrderCaches();
        cancelRetry();
        realNameInfo = null;
        cachedSessionKey = null;
        token = null;
        resetInit();

        // 登出状态: 1 空闲, 2 处理中 (2秒后恢复)
        if (logoutState == 1) {
            // The calls below go through getInstance(), which is this same object once the
            // singleton exists.
            logoutState = 2;
            logoutNotifier.reset();
            getInstance().setSessionKey("");
            getInstance().setChannelId("");
            getInstance().setRoleCode("");
            getInstance().setRoleName("");
            getInstance().setAreaCode("");
            getInstance().setAreaName("");
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    logoutState = 1;
                }
            }, 2000);
        }
    }

    /**
     * Sends pending real-name data to the server with the current session key. Without data,
     * without a valid key, or on a network error it schedules a 10-minute retry. Verification, a
     * skip, a server failure or a cancel stop retrying and end the login state; a skip or failure
     * also logs the user out.
     */
    private void verifyRealName() {

        SdkState.log(TAG, StringDecoder.decode(""));
        // A retry already scheduled is dropped first, so at most one retry is pending after this
        // call.
        cancelRetry();

        if (realNameInfo != null) {
            final String sessionKey = getSessionKey();
            SdkState.log(TAG, StringDecoder.decode("") + sessionKey);
            if (StringUtil.isValid(sessionKey)) {
                final RealNameTask realNameVerifier = new RealNameTask(this);
                realNameVerifier.setListener(new RealNameTask.VerifyListener() {
                    @Override
                    public void onNameVerified(RealName realName) {
                        SdkState.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        // The data is cleared before the observers are notified, so a later retry
                        // cannot resend an answered request.
                        realNameInfo = null;
                        onRealNameVerified(realName);
                        cancelRetry();
                        resetInit();
                    }

                    @Override
                    public void onProgress(String message) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSkipped() {
                        SdkState.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        cancelRetry();
                        resetInit();
                        // logout() only acts once the SDK is ready.
                        logout();
                    }

                    @Override
                    public void onFailure(int failureCode,
                                          String message,
                                          String responseBody) {
                        SdkState.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        showToast(responseBody, 1);
                        cancelRetry();
                        resetInit();
                        logout();
                    }

                    @Override
                    public void onCancel(int what,
                                         String where,
                                         boolean byUser) {
                        SdkState.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        cancelRetry();
                        resetInit();
                    }

                    @Override
                    public void onError(int what,
                                        String where,
                                        ErrorInfo error,
                                        Object... extra) {
                        SdkState.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        scheduleRetry();
                    }
                });
                realNameVerifier.start(realNameInfo);
            } else {
                scheduleRetry();
            }
        } else {
            SdkState.log(TAG, StringDecoder.decode("") + cachedSessionKey);
            scheduleRetry();
        }

    }

    /**
     * Fires 2 minutes after startInitTimeout and posts message 5, so resetInit runs on the main
     * thread and a stuck login stops blocking login().
     */
    private class TimeoutTask implements Runnable {

        @Override
        public void run() {
            // Clearing the reference marks this job as finished before the message is handled.
            timeoutFuture = null;
            mainHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Fires 10 minutes after scheduleRetry and posts message 4, which re-runs verifyRealName and
     * creates placeholder data if none arrived.
     */
    private class RetryTask implements Runnable {

        @Override
        public void run() {
            retryFuture = null;
            mainHandler.sendEmptyMessage(4);
        }
    }

    /**
     * Replaces any previous loading dialog and shows it on the UI thread; it returns quietly when
     * there is no live activity. The activity is checked again inside the Runnable because it can
     * finish between posting and running.
     */
    private void showLoadingDialog() {
        dismissLoadingDialog();
        try {
            if (currentActivity == null || currentActivity.isFinishing()) {
                return;
            }
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (currentActivity != null && !currentActivity.isFinishing()) {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(currentActivity);
                            }
                            loadingDialog.show(); //显示加载框
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Cancels the pending 10-minute real-name retry if there is one; the field keeps the cancelled
     * future until scheduleRetry replaces it.
     */
    private void cancelRetry() {
        SdkState.log(TAG, StringDecoder.decode(""));
        if (retryFuture != null) {
            if (!retryFuture.isDone() || !retryFuture.isCancelled()) retryFuture.cancel(true);
        }
    }

    /**
     * Runs the protocol check when isIdle reports it has not passed, and marks initInProgress
     * while the check is in flight. Success continues through restart(real). A failure or network
     * error shows a dialog whose button re-runs initSdk(true), or exits the app if there is no
     * activity or the dialog cannot be shown. When the check has already passed and real is true,
     * it goes straight to startSdk.
     */
    private synchronized void initSdk(final boolean real) {
        if (isIdle()) {
            initInProgress = 1;
            ProtocolCheckTask protocolTask = new ProtocolCheckTask(this);
            protocolTask.setCallback(new InitTask.Callback() {
                @Override
                public void onProgress(String message) {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(int what,
                                      String where,
                                      String message) {
                    initInProgress = 0;
                    try {
                        new DialogBuilder(currentActivity).create().setTitle(StringDecoder.decode("")).setMessage(message).setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (currentActivity != null) {
                                    initSdk(true);
                                } else {
                                    exitApp();
                                }
                            }
                        }).show();
                    } catch (Exception e) {
                        exitApp();
                    }
                }

                @Override
                public void onError(int what,
                                    String where,
                                    ErrorInfo error,
                                    Object... extra) {
                    initInProgress = 0;
                    // 网络错误 弹窗提示 点击确认 重新请求

                    if (currentActivity != null && !currentActivity.isFinishing()) {
                        // Resets the automatic retry counter, so a later config request again
                        // starts from a 1-second retry delay.
                        retryAttempt = 1;
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    new DialogBuilder(currentActivity).create().setTitle(StringDecoder.decode("")).setMessage(StringDecoder.decode("")).setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (currentActivity != null) {
                                                initSdk(true);
                                            } else {
                                                exitApp();
                                            }
                                        }
                                    }).show();
                                } catch (Exception e) {
                                    exitApp();
                                }

                            }
                        });
                        // The listener hears of the failure only when an activity is available to
                        // host the dialog.
                        if (sdkInitListener != null) {
                            sdkInitListener.onInitFailure(where);
                        }
                    }
                }

                @Override
                public void onCancel(int what,
                                     String where,
                                     boolean byUser) {
                }

                @Override
                public void onSuccess(OpenProtocalTipsInfo result) {
                    initInProgress = 0;
                    restart(real);
                }

            });
            protocolTask.execute();

        } else if (real) {
            startSdk();
        }
    }

    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Offers to retry a failed login. The button restarts the 2-minute timeout before calling
     * doLogin, so the new attempt again counts as in progress. If the dialog cannot be built,
     * showSimpleDialog is used instead, and its button closes the app.
     */
    private void showLoginFailure() {
        try {
            new DialogBuilder(currentActivity).create().setTitle(StringDecoder.decode("")).setMessage(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0])).setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startInitTimeout();
                    doLogin();
                }
            }).show();
        } catch (Exception e) {
            showSimpleDialog(StringDecoder.decode(""), ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]));
        }
    }

    /**
     * Creates the singleton lazily with double-checked locking and loads the config loader at
     * creation, so configParams holds the loader's extras before any init.
     */
    public static SquirrelHandler getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SquirrelHandler();
                    instance.getConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * When StorageAccess allows external storage, it opens SinglePermissionActivity unless
     * ActivityTracker already has one. Otherwise it opens the permission page unless
     * PermissionActivity reports itself active, which keeps a second page from stacking.
     */
    private void requestStoragePermission(Activity activity) {

        if (StorageAccess.canAccessExternalStorage()) {
            if (ActivityTracker.getInstance().isAbsent(SinglePermissionActivity.class)) {
                activity.startActivity(new Intent(activity, SinglePermissionActivity.class));
            }
        } else if (!PermissionActivity.active) {
            PageRouter.openPermissionPage(activity);
        }
    }

    /**
     * Empties the order-number maps held in Constants; init and resetSession call it, so orders
     * from a previous user cannot be matched.
     */
    private void clearOrderCaches() {

        Constants.gameToCpOrderMap.clear();
        Constants.orderCache.clear();
    }

    /**
     * Sends a validated order to the server, and every callback dismisses the loading dialog shown
     * by submitOrderValidated. On success, isUP == 1 sends the user to the in-SDK pay page; any
     * other value hands the server's order number and extra parameters to the bridge.
     */
    private void submitOrder(final OrderInfo order,
                             final SquirrelPayListener payListener) {

        PayOrderTask task = new PayOrderTask(order);
        task.setCallback(new PayOrderTask.Callback() {
            @Override
            public void onProgress(String message) {

                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(OrderNoInfo result) {

                dismissLoadingDialog();
                // Stored only once the server accepts the order, so the bridge's pay callbacks go
                // to this order's listener.
                SquirrelHandler.this.payListener = payListener;
                if (result.getIsUP() == 1) {
                    notifyPayInfo(order, result.getGameOrderNo());
                } else if (bridge != null) {
                    bridge.pay(order, result.getGameOrderNo(), result.getExtParams());
                }
            }

            @Override
            public void onFailure(int what,
                                  String where,
                                  final String message) {

                dismissLoadingDialog();
                // Two server codes mean payment cannot continue. The dialog's button clears
                // lastSessionTime, finishes the activity and ends the process; without an activity
                // only a toast is shown.
                if (StringDecoder.decode("").equals(where)
                        || StringDecoder.decode("").equals(where)) {
                    final Activity activity = getCurrentActivity();
                    if (activity != null) {
                        new DialogBuilder(activity).create().setTitle(StringDecoder.decode("")).setMessage(message).setPrimaryButton(StringDecoder.decode(""),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Constants.lastSessionTime = 0;
                                        activity.finish();
                                        System.exit(0);
                                    }
                                }).show();
                    } else {
                        showToast(message, 1);
                    }
                } else if (StringDecoder.decode("").equalsIgnoreCase(where)) {
                    // A third code shows a dialog whose button has no action and does not notify
                    // the listener; other failures show a toast and report the failure with the cp
                    // order number.
                    showError(message);
                } else {
                    showToast(message, 1);
                    payListener.onPayFailure(order.getCpOrderNo(), message);
                }
            }

            @Override
            public void onError(int what,
                                String where,
                                ErrorInfo error,
                                Object... extra) {

                dismissLoadingDialog();
                // The listener receives the error's location string as its message; the extra
                // toast appears only when the device is offline.
                payListener.onPayFailure(order.getCpOrderNo(), where);
                if (!DeviceUtil.isNetworkConnected(SquirrelApplication.getContext())) {
                    showToast(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]), 1);
                }
            }

            @Override
            public void onCancel(int what,
                                 String where,
                                 boolean byUser) {

                dismissLoadingDialog();
                payListener.onPayCancel(order.getCpOrderNo());
            }
        });
        task.execute(this);
    }

    /**
     * Schedules the real-name retry 10 × 60 = 600 seconds out, replacing any earlier one.
     */
    private void scheduleRetry() {
        SdkState.log(TAG, StringDecoder.decode(""));
        cancelRetry();
        retryFuture = scheduler.schedule(retryTask, 10 * 60, TimeUnit.SECONDS);
    }

    /**
     * Starts the channel login through the bridge; without a bridge no result can arrive, so the
     * login state set by the caller is cleared at once.
     */
    private void doLogin() {
        SdkState.log(TAG, StringDecoder.decode(""));
        if (bridge != null) {
            SdkState.log(TAG, StringDecoder.decode(""));
            bridge.login();
        } else {
            resetInit();
        }
    }

    /**
     * Finishes the current activity if there is one, then ends the process with System.exit(0).
     */
    private void exitApp() {
        if (currentActivity != null) {
            try {
                currentActivity.finish();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        System.exit(0);
    }

    /**
     * Persists a new product key, encrypted, under a hashed preference name. Empty or unchanged
     * keys are ignored, and the preference is written only when the new ciphertext differs from
     * the stored one.
     */
    private void storeProductKey(String productKey) {
        if (!TextUtils.isEmpty(productKey)) {
            if (!productKey.equals(storedProductKey)) {
                storedProductKey = productKey;
                final String pref = CryptoUtil.hashString(StringDecoder.decode(""));
                final String old = PrefStore.getInstance().getString(pref);
                final String encrypted =
                        CryptoUtil.encryptString(productKey,
                                StringDecoder.decode(""));
                if (!encrypted.equals(old)) {
                    PrefStore.getInstance().putString(pref, encrypted);
                }
            }
        }
    }

    /**
     * Starts config init only when init() has run and both product values can be read, from memory
     * or from PrefStore, and only if the SDK is not ready and no request is in flight. Exceptions
     * from startInit are printed and go no further.
     */
    private synchronized void initIfReady(Activity activity) {
        // 初始化条件: 已调用init 且 productCode 与 productKey 均不为空
        final String pc = getProductCode();
        final String pk = getStoredProductKey();
        if (sdkInitialized && !TextUtils.isEmpty(pc) && !TextUtils.isEmpty(pk)) {
            try {
                if (!sdkReady && initInProgress == 0) {
                    startInit(activity, sdkInitListener);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks a login as in progress and arms a fresh 120-second timeout that will clear it; the
     * previous timeout is cancelled first, so only the newest one fires.
     */
    private synchronized void startInitTimeout() {
        initState = 1;
        if (timeoutFuture != null) {
            if (!timeoutFuture.isDone() || !timeoutFuture.isCancelled()) timeoutFuture.cancel(true);
        }
        timeoutFuture = scheduler.schedule(timeoutTask, 2 * 60, TimeUnit.SECONDS);
        SdkState.log(TAG, StringDecoder.decode(""));
    }

    /**
     * Dismisses and drops the loading dialog on the UI thread; nulling the field makes
     * showLoadingDialog build a new one next time.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingDialog == null || currentActivity == null || currentActivity.isFinishing()) {
                return;
            }
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadingDialog != null && currentActivity != null && !currentActivity.isFinishing()) {
                            loadingDialog.dismiss(); //隐藏加载框
                        }
                        loadingDialog = null;
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    private void storeProductCode(String productCode) {
        if (!TextUtils.isEmpty(productCode)) {
            if (!productCode.equals(storedProductCode)) {
                storedProductCode = productCode;
                final String pref = CryptoUtil.hashString(StringDecoder.decode(""));
                final String old = PrefStore.getInstance().getString(pref);
                final String encrypted = CryptoUtil.encryptString(productCode, StringDecoder.decode(""));
                if (!encrypted.equals(old)) {
                    PrefStore.getInstance().putString(pref, encrypted);
                }
            }
        }
    }

    /**
     * Requests the init config from the server unless a request is already in flight. Offline, it
     * reports failure and registers the network receiver, so init resumes when connectivity
     * returns. On success it picks the HTTP engine, then finishes init or shows an update dialog.
     * Errors retry on their own three times before the user is asked.
     */
    private void startInit(final Activity activity, final SquirrelInitListener initListener) {

        if (initInProgress == 1) {
            return;
        }
        // Stored before the network check, so message-2 retries and the manual retry dialog reuse
        // it.
        this.initListener = initListener;

        if (DeviceUtil.isNetworkConnected(SquirrelApplication.getContext())) {
            initInProgress = 1;
            ConfigInitTask task = new ConfigInitTask();
            task.setCallback(new ConfigInitTask.Callback() {
                @Override
                public void onProgress(String message) {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(int what,
                                      String where,
                                      String message) {
                    initInProgress = 0;
                    new DialogBuilder(currentActivity)
                            .create()
                            .setTitle(StringDecoder.decode(""))
                            .setMessage(message)
                            .setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A retry from this dialog passes a null listener, so only
                                    // sdkInitListener hears of the result, through the bridge's
                                    // onInitFinished.
                                    startInit(currentActivity, null);
                                }
                            })
                            .show();
                }

                @Override
                public void onCancel(int what,
                                     String where,
                                     boolean byUser) {
                    initInProgress = 0;
                }

                @Override
                public void onSuccess(final InitInfo initInfo, final String sdkStatus) {
                    initInProgress = 0;
                    try {
                        if (initInfo != null) {
                            // The server value is stored under a hashed key; when it is missing,
                            // the user gets a dialog that ends the app.
                            if (!TextUtils.isEmpty(initInfo.getUnParm())) {
                                PrefStore.getInstance().putString(CryptoUtil.hashString(StringDecoder.decode("")), initInfo.getUnParm());
                            } else {
                                showSimpleDialog(StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                            // The server's answer decides which HTTP engine later requests use.
                            if (StringDecoder.decode("").equalsIgnoreCase(initInfo.getIsEnableOkHttp())) {
                                SdkState.setHttpEngine(HttpEngine.OKHTTP);
                            } else {
                                SdkState.setHttpEngine(HttpEngine.DEFAULT);
                            }

                            // isUpdate 1 offers an update that can be skipped, 2 forces one, 0
                            // continues; any other value leaves init unfinished and shows nothing.
                            if (initInfo.getIsUpdate() == 1) {
                                showUpdateDialog(activity, initInfo, sdkStatus, initListener);
                            } else if (initInfo.getIsUpdate() == 2) {
                                showForceUpdateDialog(activity, initInfo);
                            } else if (initInfo.getIsUpdate() == 0) {
                                finishInit(activity, initListener, initInfo.getSdkStatus(), sdkStatus);
                            }
                        } else {
                            initInProgress = 0;
                            // The dialog is built directly on the main thread and posted through
                            // runOnUiThread from any other thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                new DialogBuilder(currentActivity)
                                        .create()
                                        .setTitle(StringDecoder.decode(""))
                                        .setMessage(sdkStatus)
                                        .setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startInit(currentActivity, null);
                                            }
                                        })
                                        .show();
                            } else {
                                currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            new DialogBuilder(currentActivity)
                                                    .create()
                                                    .setTitle(StringDecoder.decode(""))
                                                    .setMessage(sdkStatus)
                                                    .setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            startInit(currentActivity, null);
                                                        }
                                                    })
                                                    .show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (final Exception e) {
                        Logger.getInstance().error(e.toString());
                    }
                }

                @Override
                public void onError(int what,
                                    String where,
                                    ErrorInfo error,
                                    Object... extra) {


                    initInProgress = 0;
                    // Past the limit, the counter is reset and the user gets a manual retry
                    // dialog; both happen only while the activity is alive.
                    if (retryAttempt > maxRetryAttempts) {
                        if (currentActivity != null && !currentActivity.isFinishing()) {
                            retryAttempt = 1;
                            currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        new DialogBuilder(currentActivity).create().setTitle(StringDecoder.decode("")).setMessage(StringDecoder.decode("")).setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (currentActivity != null && SquirrelHandler.this.initListener != null) {
                                                    startInit(currentActivity, SquirrelHandler.this.initListener);
                                                }
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                            if (initListener != null) {
                                initListener.onInitFailure(where);
                            }
                        }
                        return;
                    }else{
                        // 未超过最大重试次数 -> 延迟重试
                        final Message message = mainHandler.obtainMessage();
                        // Posts message 2 to re-run startInit. The delay is read before the
                        // increment: the first error waits 1000 ms, the second 2000 and the third
                        // 3000, and the fourth finds 4 > 3 and asks the user instead.
                        message.what = 2;
                        mainHandler.sendMessageDelayed(message, retryAttempt * 1000);
                        retryAttempt++;
                    }
                }
            });
            task.execute(this);
        } else {
            if (initListener != null) {
                initListener.onInitFailure(StringDecoder.decode(""));
            }
            // intentFilter stays set after the first registration, so the receiver is registered
            // once; currentActivity must already be set by initInternal.
            if (intentFilter == null) {
                // 注册网络状态监听 网络恢复后再次初始化
                intentFilter = new IntentFilter();
                intentFilter.addAction(StringDecoder.decode(""));
                currentActivity.registerReceiver(networkReceiver, intentFilter);
            }
        }
    }

    // sdkStatus 为 1 时不进行初始化
    private void finishInit(Activity activity, SquirrelInitListener initListener, int sdkStatus, String text) {
        // Server status 1 stops startup with a dialog that ends the app. Any other status marks
        // the SDK ready, loads the matching bridge, initialises it with the loader's channel name,
        // key and configParams, and runs a login queued by login().
        if (sdkStatus != 1) {
            sdkReady = true;
            loadBridge(sdkStatus);
            // Real-name data from before init is discarded, so it cannot be sent with a new
            // session.
            realNameInfo = null;
            final ConfigLoader loader = getConfigLoader();
            bridge.init(activity, loader.getChannelName(),
                    loader.getChannelKey(), configParams);

            if (pendingLogin) {
                pendingLogin = false;
                // 重新 进行登陆
                doLogin();
            }
        } else {
            showSimpleDialog(StringDecoder.decode(""), text);
        }
    }

    /**
     * The latest session lookup; its callback is detached before a new lookup starts, so a slow
     * earlier response cannot overwrite a newer login.
     */
    private UserSessionTask sessionTask;

    /**
     * Turns a channel login into a server session. It saves the channel user id, marks a login as
     * in progress and, when online, looks up the user; a null user or no network shows the
     * retry-login dialog.
     */
    private void handleLogin(final ChannelUserInfo user) {
        if (user != null) setChannelId(user.getKsUserGameID());
        startInitTimeout();

        if (DeviceUtil.isNetworkConnected(SquirrelApplication.getContext())) {
            if (user != null) {
                if (sessionTask != null) {
                    sessionTask.setCallback(null);
                }
                sessionTask = new UserSessionTask(user);
                sessionTask.setCallback(new UserSessionTask.Callback() {
                    @Override
                    public void onProgress(String message) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onUserInfo(UserInfo userInfo) {

                        if (userInfo != null) {
                            String userID = userInfo.getUserID();
                            // A valid user id that differs from the decoded value it is compared
                            // with becomes the session key. The token is then kept, the toolbar
                            // may appear, the timeout restarts, the game's listener gets the token
                            // and user code, and real-name verification starts.
                            if (StringUtil.isValid(userID) && !StringDecoder.decode("").equals(userID)) {
                                setSessionKey(userID);
                                token = userInfo.getUserToken();
                                if (autoToolball) {
                                    showToolbar();
                                }
                                startInitTimeout();
                                final LoginResponse session = new LoginResponse();
                                session.setUserToken(userInfo.getUserToken());
                                session.setUserCode(userInfo.getUserCode());
                                if (loginListener != null) {
                                    loginListener.onLoginSuccess(session);
                                }
                                verifyRealName();
                            } else {
                                resetSession();
                            }

                            // The server's extra info is copied into the bridge's channel user
                            // under a fixed key, creating the map when the user has none.
                            String expandInfo = userInfo.getExpandInfo();
                            if (StringUtil.isValid(expandInfo)) {
                                ChannelUserInfo ksUser = bridge.getUserInfo();
                                if (ksUser != null) {
                                    Map<String, String> expandMap = ksUser.getExpandInfo();
                                    if (expandMap == null) {
                                        expandMap = new HashMap<String, String>();
                                        ksUser.setExpandInfo(expandMap);
                                    }
                                    expandMap.put(StringDecoder.decode(""), expandInfo);
                                }
                            }
                        } else {
                            resetSession();
                        }
                    }

                    @Override
                    public void onFailure(int what,
                                          String where,
                                          String message) {

                        // A server refusal hides the toolbar and shows a dialog that ends the app;
                        // a network error only offers to retry the login.
                        hideToolbar();
                        cancelRetry();
                        showSimpleDialog(StringDecoder.decode(""), message);
                    }

                    @Override
                    public void onError(int what,
                                        String where,
                                        ErrorInfo error,
                                        Object... extra) {

                        cancelRetry();
                        showLoginFailure();
                    }

                    @Override
                    public void onCancel(int what,
                                         String where,
                                         boolean byUser) {
                        cancelRetry();
                    }
                });
                sessionTask.execute(this);
            } else {
                showLoginFailure();
            }
        } else {
            showLoginFailure();
        }
    }

    /**
     * Checks the order and forwards it to submitOrder. Offline, the listener is told of the
     * failure and nothing is sent. A missing area or role field throws, and pay() shows the
     * message. The loading dialog is shown before the price checks, so pay()'s catch can dismiss
     * it if a check throws.
     */
    private void submitOrderValidated(OrderInfo orderInfo,
                                      SquirrelPayListener payListener) throws Exception {

        if (DeviceUtil.isNetworkConnected(SquirrelApplication.getContext())) {

            if (StringUtil.isNullOrInvalid(orderInfo.getAreaCode())) {
                throw new Exception(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]));
            }
            if (StringUtil.isNullOrInvalid(orderInfo.getAreaName())) {
                throw new Exception(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]));
            }
            if (StringUtil.isNullOrInvalid(orderInfo.getRoleCode())) {
                throw new Exception(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]));
            }
            if (StringUtil.isNullOrInvalid(orderInfo.getRoleName())) {
                throw new Exception(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]));
            }
            SdkState.log(TAG, StringDecoder.decode(""));
            showLoadingDialog();

            final String cpOrderNo = orderInfo.getCpOrderNo();
            final String title = orderInfo.getOrderTitle();
            final String remark = orderInfo.getOrderRemark();
            final String itemCode = orderInfo.getItemCode();
            final String itemName = orderInfo.getItemName();
            final String itemDesc = orderInfo.getItemDesc();
            final String areaCode = orderInfo.getAreaCode();
            final String areaName = orderInfo.getAreaName();
            final String roleCode = orderInfo.getRoleCode();
            final String roleName = orderInfo.getRoleName();
            final long unitPrice = orderInfo.getUnitPrice();
            final int amount = orderInfo.getAmount();
            final String callbackData = orderInfo.getCallBackData();
            final Map<String, String> extras = orderInfo.getExpandInfo();
            // Seven sample totals, each tried on throwaway copies with setTotalPrice called last,
            // first and after setOrderRemark: 21 objects in all. The game's order is not touched,
            // and a mismatch throws and stops the payment.
            long[] totalArray = {
                    600,
                    3000,
                    6800,
                    9800,
                    19800,
                    32800,
                    64800
            };
            // Checks that the total price survives any setter order
            for (long total : totalArray) {
                final OrderInfo tNoCpOrderNo =
                        new OrderInfo();
                tNoCpOrderNo.setCpOrderNo(cpOrderNo);
                tNoCpOrderNo.setOrderTitle(title);
                tNoCpOrderNo.setOrderRemark(remark);
                tNoCpOrderNo.setItemCode(itemCode);
                tNoCpOrderNo.setItemName(itemName);
                tNoCpOrderNo.setItemDesc(itemDesc);
                tNoCpOrderNo.setAreaCode(areaCode);
                tNoCpOrderNo.setAreaName(areaName);
                tNoCpOrderNo.setRoleCode(roleCode);
                tNoCpOrderNo.setRoleName(roleName);
                tNoCpOrderNo.setUnitPrice(unitPrice);
                tNoCpOrderNo.setAmount(amount);
                tNoCpOrderNo.setCallBackData(callbackData);
                tNoCpOrderNo.setExpandInfo(extras);
                tNoCpOrderNo.setTotalPrice(total);
                if (tNoCpOrderNo.getTotalPrice() != total) {
                    throw new Exception(StringDecoder.decode(""));
                }
                final OrderInfo tNoAmount =
                        new OrderInfo();
                tNoAmount.setTotalPrice(total);
                tNoAmount.setCpOrderNo(cpOrderNo);
                tNoAmount.setOrderTitle(title);
                tNoAmount.setOrderRemark(remark);
                tNoAmount.setItemCode(itemCode);
                tNoAmount.setItemName(itemName);
                tNoAmount.setItemDesc(itemDesc);
                tNoAmount.setAreaCode(areaCode);
                tNoAmount.setAreaName(areaName);
                tNoAmount.setRoleCode(roleCode);
                tNoAmount.setRoleName(roleName);
                tNoAmount.setUnitPrice(unitPrice);
                tNoAmount.setAmount(amount);
                tNoAmount.setCallBackData(callbackData);
                tNoAmount.setExpandInfo(extras);
                if (tNoAmount.getTotalPrice() != total) {
                    throw new Exception(StringDecoder.decode(""));
                }
                final OrderInfo tNoUnit =
                        new OrderInfo();
                tNoUnit.setCpOrderNo(cpOrderNo);
                tNoUnit.setOrderTitle(title);
                tNoUnit.setOrderRemark(remark);
                tNoUnit.setTotalPrice(total);
                tNoUnit.setItemCode(itemCode);
                tNoUnit.setItemName(itemName);
                tNoUnit.setItemDesc(itemDesc);
                tNoUnit.setAreaCode(areaCode);
                tNoUnit.setAreaName(areaName);
                tNoUnit.setRoleCode(roleCode);
                tNoUnit.setRoleName(roleName);
                tNoUnit.setUnitPrice(unitPrice);
                tNoUnit.setAmount(amount);
                tNoUnit.setCallBackData(callbackData);
                tNoUnit.setExpandInfo(extras);
                if (tNoUnit.getTotalPrice() != total) {
                    throw new Exception(StringDecoder.decode(""));
                }
            }

            SdkState.log(TAG, StringDecoder.decode(""));

            submitOrder(orderInfo, payListener);
        } else if (payListener != null) {
            payListener.onPayFailure(orderInfo.getCpOrderNo(), ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]));
        }
    }

    /**
     * Serves the in-SDK pay page: it records the gameOrderNo to cpOrderNo pair in
     * Constants.gameToCpOrderMap when both are valid, then opens the page with a summary of the
     * order.
     */
    private void notifyPayInfo(OrderInfo orderInfo,
                               String gameOrderNo) {

        if (orderInfo != null) {
            String cpOrderNo = orderInfo.getCpOrderNo();
            // key是gameOrderNo
            if (StringUtil.isValid(gameOrderNo)
                    && StringUtil.isValid(cpOrderNo)) {
                Constants.gameToCpOrderMap.put(gameOrderNo, cpOrderNo);
            }
        }
        GameOrderInfo orderData =
                new GameOrderInfo();
        orderData.setGameOrderNo(gameOrderNo);
        orderData.setOrderTitle(orderInfo.getOrderTitle());
        orderData.setItemCode(orderInfo.getItemCode());
        orderData.setItemName(orderInfo.getItemName());
        orderData.setUnitPrice(orderInfo.getUnitPrice());
        orderData.setTotalPrice(orderInfo.getTotalPrice());
        orderData.setAreaCode(orderInfo.getAreaCode());
        orderData.setAreaName(orderInfo.getAreaName());
        orderData.setRoleCode(orderInfo.getRoleCode());
        orderData.setRoleName(orderInfo.getRoleName());
        PageRouter.openPay(currentActivity, orderData);
    }

    /**
     * Persists the whole SdkConfig as encrypted JSON under a hashed preference name.
     */
    private void saveConfig(final SdkConfig config) {
        final String json = GsonUtil.toJson(config);
        PrefStore.getInstance().putString(CryptoUtil.hashString(StringDecoder.decode("")),
                CryptoUtil.encryptString(json, StringDecoder.decode("")));
    }

    /**
     * Copies the server result into a RealNameInfo for the observers. Age text that is not an
     * integer becomes -1: "18" gives 18, while "" or null gives -1. Exceptions from the observers
     * are printed and stay there.
     */
    private final synchronized void onRealNameVerified(RealName realName) {

        cancelRetry();
        final RealNameInfo notifyInfo =
                new RealNameInfo();
        notifyInfo.setIDCardNo(realName.getIDCardNo());
        notifyInfo.setBirthDay(realName.getBirthDay());
        notifyInfo.setIsRealName(realName.getIsRealName());
        try {
            notifyInfo.setAge(Integer.parseInt(realName.getAge()));
        } catch (Exception e) {
            notifyInfo.setAge(-1);
        }
        try {
            realNameNotifier.notifyRealName(notifyInfo);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog whose button has no action of its own, unlike showSimpleDialog, which ends the app.
     */
    private void showError(String message) {
        new DialogBuilder(currentActivity).create().setTitle(StringDecoder.decode("")).setMessage(message).setPrimaryButton(StringDecoder.decode(""),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Opens url in another app through an intent; when no app can handle it, the
     * ActivityNotFoundException is printed instead of crashing.
     */
    public static void openUrl(String url,
                               Context context) {

        try {
            final Intent intent = new
                    Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (final android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues after the protocol check. When SdkState.isOnline() and the check has passed, it
     * calls startSdk if restart is true, or sends a broadcast to an action built from the app's
     * package name. When the check has not passed, it opens the protocol page. When not online, it
     * goes straight to startSdk or the broadcast.
     */
    private void restart(boolean restart) {
        if (SdkState.isOnline()) {
            if (SdkState.isChecked()) {
                if (restart) {
                    startSdk();
                } else {
                    try {
                        Intent intent =
                                new Intent(
                                        ApolloApplication.getAppContext().getPackageName() + StringDecoder.decode(""));
                        ApolloApplication.getAppContext().sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                PageRouter.openProtocolPage(currentActivity);
            }
        } else {
            if (restart) {
                startSdk();
            } else {
                Intent intent = new Intent(ApolloApplication.getAppContext().getPackageName() + StringDecoder.decode(""));
                ApolloApplication.getAppContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Moves on to config init once storage is accessible or the storage permissions are granted;
     * otherwise it shows the permission dialog and asks for them, and init resumes from that
     * dialog or from onResume.
     */
    private void startSdk() {
        System.out.println(StringDecoder.decode(""));
        if (StorageAccess.canAccessExternalStorage()) {
            startInit(currentActivity, sdkInitListener);
        } else {
            if (PermissionUtils.hasPermissions(currentActivity, Constants.storagePermissions)) {
                startInit(currentActivity, sdkInitListener);
            } else {
                showPermissionDialog(currentActivity);
                requestStoragePermission(currentActivity);
            }
        }
    }

    /**
     * Picks the bridge class: the loader's configured class for status 0, otherwise a built-in
     * default that is also written back to the loader. The class is created by reflection and
     * given the application and bridgeCallback; failures are printed and leave bridge as it was.
     */
    private void loadBridge(int sdkStatus) {
        try {
            String cls;
            ConfigLoader loader = getConfigLoader();

            if (sdkStatus == 0 && !TextUtils.isEmpty(loader.getBridgeClass())) {
                cls = loader.getBridgeClass();
            } else {
                cls = StringDecoder.decode("");
                loader.setBridgeClass(StringDecoder.decode(""));
            }
            if (!TextUtils.isEmpty(cls)) {
                Class<?> bridgeClass = Class.forName(cls);
                if (bridgeClass != null) {
                    bridge = (ApolloBridge) bridgeClass.newInstance();
                    bridge.applicationOnCreate(SquirrelApplication.getApplication());
                    bridge.setCallback(bridgeCallback);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once, kept in permissionDialog and not cancelable. The secondary button continues init
     * if permission is now granted, asks again when a rationale may be shown, and otherwise opens
     * the app's system settings page. The primary button continues init, or asks again and shows a
     * toast.
     */
    private void createPermissionDialog(final Activity activity) {
        try {
            if (permissionDialog == null) {
                permissionDialog = new DialogBuilder(activity)
                        .create()
                        .setTitle(StringDecoder.decode(""))
                        .setMessage(StringDecoder.decode(""))
                        .setSecondaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String[] permissionArray = Constants.storagePermissions;
                                if (PermissionUtils.hasPermissions(currentActivity, permissionArray)) {
                                    initIfReady(activity);
                                } else if (PermissionUtils.shouldShowRationale(currentActivity, permissionArray)) {
                                    requestStoragePermission(activity);
                                } else {
                                    // 打开应用设置页
                                    Intent intent = new Intent();
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the settings page
                                    // is started from the application context, not an activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(StringDecoder.decode(""));
                                    Uri uri = Uri.fromParts(StringDecoder.decode(""), ApolloApplication.getAppContext().getPackageName(), null);
                                    intent.setData(uri);
                                    ApolloApplication.getAppContext().startActivity(intent);
                                }
                            }
                        })
                        .setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String[] permissionArray = Constants.storagePermissions;
                                if (PermissionUtils.hasPermissions(currentActivity, permissionArray)) {
                                    initIfReady(activity);
                                } else {
                                    requestStoragePermission(activity);
                                    showToast(StringDecoder.decode(""), 1);
                                }
                            }
                        }).setCancelable(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Forced update: the single button opens the update link, finishes the activity and ends the
     * process, so the game cannot carry on without updating.
     */
    private void showForceUpdateDialog(final Activity activity, final InitInfo initInfo) {
        new DialogBuilder(activity)
                .create()
                .setTitle(initInfo.getTitle())
                .setMessage(initInfo.getContent())
                .setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(initInfo.getUpdateUrl(), activity);
                        activity.finish();
                        System.exit(0);
                    }
                })
                .show();
    }

    /**
     * Optional update: the primary button opens the link, and the secondary one skips the update
     * and finishes init through finishInit.
     */
    private void showUpdateDialog(final Activity activity, final InitInfo initInfo, final String sdkStatus, final SquirrelInitListener initListener) {
        new DialogBuilder(activity)
                .create()
                .setTitle(initInfo.getTitle())
                .setMessage(initInfo.getContent())
                .setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(initInfo.getUpdateUrl(), activity);
                    }
                })
                .setSecondaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishInit(activity, initListener, initInfo.getSdkStatus(), sdkStatus);
                    }
                })
                .show();
    }

    public void showToolbar() {
        if (bridge != null) {
            bridge.showToolbar();
        }
    }

    /**
     * Reads the channel user id from PrefStore and caches it; when the cache is not valid,
     * PrefStore is read again.
     */
    public String getChannelId() {
        if (StringUtil.isValid(cachedChannelId)) {
            return cachedChannelId;
        }
        cachedChannelId = PrefStore.getInstance()
                .getString(Constants.Keys.keyChannelId, "");
        return cachedChannelId;
    }

    /**
     * Works only after init has finished: it clears the session and order timestamps and asks the
     * bridge to switch accounts. Before that, a dialog ends the app.
     */
    public void switchAccount() {
        pendingLogin = false;
        if (sdkReady) {
            Constants.lastSessionTime = 0;
            Constants.lastOrderTime = 0;
            if (bridge != null) {
                bridge.switchAccount();
            }
        } else {
            showSimpleDialog(StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

    public void recharge() {
        if (bridge != null) {
            bridge.recharge();
        }
    }

    /**
     * Creates the loader on first use and merges its extras into configParams that one time.
     */
    public ConfigLoader getConfigLoader() {
        if (configLoader == null) {
            configLoader = ConfigLoader.create();
            if (!configLoader.getExtras().isEmpty()) {
                configParams.putAll(configLoader.getExtras());
            }
        }
        return configLoader;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * True while SdkState has no passed protocol check; initSdk uses it to decide whether to run
     * the check.
     */
    public synchronized boolean isIdle() {
        return !SdkState.isChecked();
    }

    /**
     * Refuses payment until the SDK is ready. Validation errors and failed price checks arrive as
     * exceptions: the loading dialog is dismissed and the message is shown in a dialog that ends
     * the app.
     */
    public void pay(final OrderInfo orderInfo,
                    final
                    SquirrelPayListener payListener) {
        if (sdkReady) {
            try {
                submitOrderValidated(orderInfo, payListener);
            } catch (final Exception e) {
                dismissLoadingDialog();
                showSimpleDialog(StringDecoder.decode(""), e.getMessage());
            }
        } else {
            showSimpleDialog(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public synchronized void removeLogoutListener(final SquirrelLogoutListener logoutListener) {
        try {
            if (logoutListener != null) {
                logoutNotifier.unregisterObserver(logoutListener);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void removeRealNameListener(final SquirrelRealNameListener notifyListener) {
        if (notifyListener != null) {
            try {
                realNameNotifier.unregisterObserver(notifyListener);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setAreaCode(final String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * The bridge decides; without one, the default handler calls exit() and reports the press as
     * handled.
     */
    public boolean onBackPressed(Activity activity) {
        if (bridge != null) {
            return bridge.onBackPressed(activity);
        } else {
            return onBackPressedDefault();
        }
    }

    /**
     * Forwards destruction to the bridge and stops background work: it unregisters the network
     * receiver if startInit registered it, cancels the logout fallback and the real-name retry,
     * and drops a queued login. The 2-minute login timeout is left running.
     */
    public void onDestroy(Activity activity) {
        if (bridge != null) {
            bridge.onDestroy(activity);
        }

        // intentFilter is non-null only after startInit registered the receiver, so a receiver
        // that was never registered is not unregistered.
        if (networkReceiver != null && currentActivity != null) {
            if (intentFilter != null) {
                currentActivity.unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        }

        SdkState.log(TAG, StringDecoder.decode(""));
        realNameInfo = null;
        mainHandler.removeMessages(3);
        cancelRetry();
        pendingLogin = false;
        Constants.lastSessionTime = 0;
        Constants.lastOrderTime = 0;
    }

    private String cachedChannelId = null;
    /**
     * Valid ids are cached and persisted; anything else clears both, leaving the cache as ""
     * rather than null.
     */
    public void setChannelId(String channelId) {
        if (StringUtil.isValid(channelId)) {
            cachedChannelId = channelId;
            PrefStore.getInstance().putString(Constants.Keys.keyChannelId, channelId);
        } else {
            cachedChannelId = "";
            PrefStore.getInstance().remove(Constants.Keys.keyChannelId);
        }
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Returns the cached session key, loading it from PrefStore when the cache is not valid; ""
     * when nothing is stored.
     */
    public String getSessionKey() {
        if (StringUtil.isValid(cachedSessionKey)) {
            return cachedSessionKey;
        }

        cachedSessionKey = PrefStore.getInstance()
                .getString(Constants.Keys.keySession, "");
        return cachedSessionKey;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The signed-in user's server token. */
    public String getToken() {
        return token;
    }

    public void onStart(Activity activity) {
        if (bridge != null) {
            bridge.onStart(activity);
        }
    }

    public void setRoleName(final String roleName) {
        this.roleName = roleName;
    }

    /**
     * Falls back to a fixed build value when no bridge is loaded.
     */
    public String getSdkBuild() {
        if (bridge != null) {
            return bridge.getSdkBuild();
        } else {
            return String.valueOf(77);
        }
    }

    /**
     * Acts only once the SDK is ready. It drops pending real-name data and the retry, asks the
     * bridge to log out, and posts message 3 so resetSession runs after 15 seconds if the bridge
     * has not called onLogoutFinished by then.
     */
    public synchronized void logout() {
        pendingLogin = false;
        if (sdkReady) {
            SdkState.log(TAG, StringDecoder.decode(""));
            cancelRetry();
            mainHandler.removeMessages(3);
            // 15秒内未收到登出回调则直接重置会话
            mainHandler.sendEmptyMessageDelayed(3, 15000);
            if (realNameInfo != null) {
                realNameInfo.clear();
                realNameInfo = null;
            }
            if (bridge != null) {
                Constants.lastSessionTime = 0;
                Constants.lastOrderTime = 0;
                bridge.logout();
            }
        }
    }

    public void onCreate(Activity activity) {
        if (bridge != null) {
            bridge.onCreate(activity);
        }
    }

    public void setAreaName(final String areaName) {
        this.areaName = areaName;
    }

    public SquirrelPayListener getPayListener() {
        return payListener;
    }

    /**
     * Exit confirmation: the secondary button closes the app and the primary one opens the
     * protocol page; with no activity, it exits at once.
     */
    public void showExitDialog() {
        if (currentActivity != null) {
            new DialogBuilder(currentActivity).create().setTitle(StringDecoder.decode("")).setMessage(StringDecoder.decode("")).setSecondaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    exitApp();
                }
            }).setPrimaryButton(StringDecoder.decode(""),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PageRouter.openProtocolPage(currentActivity);
                        }
                    }).show();
        } else {
            exitApp();
        }
    }
    /**
     * Retries startup when the game comes back to the foreground after init() but before the SDK
     * is ready, and while no request is in flight. Storage must be accessible or granted,
     * otherwise the permission dialog is shown. The bridge gets onResume in every case.
     */
    public synchronized void onResume(final Activity activity) {

        if (sdkInitListener != null && sdkInitialized && !sdkReady && initInProgress == 0) {
            // With SdkState.isOnline() the protocol check must have passed; otherwise it must not
            // have been checked.
            boolean autoInit = SdkState.isOnline() ? SdkState.isChecked() : SdkState.isNotChecked();
            if (autoInit) {
                if (StorageAccess.canAccessExternalStorage()) {
                    initIfReady(activity);
                } else {
                    String[] permissionArray = Constants.storagePermissions;
                    if (PermissionUtils.hasPermissions(activity, permissionArray)) {
                        if (permissionDialog!=null&&permissionDialog.isShowing()){
                            permissionDialog.dismiss();
                        }
                        initIfReady(activity);
                    } else {
                        showPermissionDialog(activity);
                        if (PermissionUtils.shouldShowRationale(currentActivity, permissionArray)) {
                            requestStoragePermission(activity);
                        } else {
                            // With no rationale to show, permission is requested again only when
                            // SdkState has a pending notice, which is cleared first.
                            if (SdkState.isPending()) {
                                SdkState.clearNotice();
                                requestStoragePermission(activity);
                            }
                        }
                    }
                }
            } else {
                if (SdkState.isNoticeAccepted()) {
                    initIfReady(activity);
                }
            }
        }

        if (bridge != null) {
            bridge.onResume(activity);
        }
    }
    public void setRoleCode(final String roleCode) {
        this.roleCode = roleCode;
    }

    public void exit() {
        Constants.lastSessionTime = 0;
        Constants.lastOrderTime = 0;
        if (bridge != null) {
            bridge.exit();
        }
    }

    public void onRestart(Activity activity) {
        if (bridge != null) {
            bridge.onRestart(activity);
        }
    }

    public String getAreaName() {
        return areaName;
    }

    public void onPause(Activity activity) {
        dismissPermissionDialog();
        if (bridge != null) {
            bridge.onPause(activity);
        }
    }

    public void hideToolbar() {
        if (bridge != null) {
            bridge.hideToolbar();
        }
    }

    /**
     * Returns the product code from memory, decrypting it from PrefStore when the cache is empty
     * or equals the decoded value compared here.
     */
    public String getProductCode() {
        if (TextUtils.isEmpty(storedProductCode)
                || StringDecoder.decode("").equals(storedProductCode)) {
            storedProductCode = CryptoUtil.decryptBytesToString(PrefStore.getInstance()
                    .getString(CryptoUtil.hashString(StringDecoder.decode(""))),
                    StringDecoder.decode(""));
        }
        return storedProductCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleAreaCode() {
        return areaCode;
    }

    public void onStop(Activity activity) {
        if (bridge != null) {
            bridge.onStop(activity);
        }
    }

    /**
     * Non-empty keys that differ from the decoded value compared here are cached and persisted;
     * any other input sets the cache to "" and removes the stored key.
     */
    public void setSessionKey(String sessionKey) {
        if (!TextUtils.isEmpty(sessionKey) && !StringDecoder.decode("").equals(sessionKey)) {
            cachedSessionKey = sessionKey;
            PrefStore.getInstance().putString(Constants.Keys.keySession, sessionKey);
        } else {
            cachedSessionKey = "";
            PrefStore.getInstance().remove(Constants.Keys.keySession);
        }
    }

    public String getSdkVersion() {
        if (bridge != null) {
            return bridge.getSdkVersion();
        } else {
            return SdkConstants.SDK_VERSION;
        }
    }

    public String getStoredProductKey() {
        if (TextUtils.isEmpty(storedProductKey)||StringDecoder.decode("").equals(storedProductKey)) {
            storedProductKey =
                    CryptoUtil.decryptBytesToString(
                            PrefStore.getInstance().getString(CryptoUtil.hashString(StringDecoder.decode(""))), StringDecoder.decode(""));
        }
        return storedProductKey;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (bridge != null) {
            bridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (bridge != null) {
            bridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Entry point for the game; only the first call has any effect. It records the listener and
     * resets session, timers and order caches, then requires a product code and key. A missing
     * value, or an exception from initInternal, shows a dialog that ends the app.
     */
    public synchronized void init(Activity activity,
                                     SdkConfig sdkConfig,
                                     SquirrelInitListener initListener) {

        if (sdkInitialized) {
            return;
        }
        SdkState.markInitStarted();
        sdkInitialized = true;
        sdkInitListener = initListener;


        // 属性配置
        autoToolball = sdkConfig.isAutoToolball();
        logoutState = 1;
        Constants.lastSessionTime = 0;
        Constants.lastOrderTime = 0;
        realNameInfo = null;
        mainHandler.removeMessages(3);
        cancelRetry();
        setSessionKey("");
        setChannelId("");
        clearOrderCaches();

        try {
            if (TextUtils.isEmpty(sdkConfig.getProductCode())) {
                throw new Exception(StringDecoder.decode(""));
            }
            if (TextUtils.isEmpty(sdkConfig.getProductKey())) {
                throw new Exception(StringDecoder.decode(""));
            }
            initInternal(activity, sdkConfig, true);
        } catch (Exception e) {
            e.printStackTrace();
            showSimpleDialog(StringDecoder.decode(""), e.getMessage());
        }
    }

    /**
     * Stores the activity, product key and code, the orientation and four configParams entries,
     * and saves the config. With real true and a saved config holding both values, it skips the
     * protocol check and calls startSdk; otherwise initSdk runs the check first.
     */
    public synchronized void initInternal(Activity activity,
                                          SdkConfig sdkConfig,
                                          boolean real) {

        SdkState.log(TAG, StringDecoder.decode(""));
        currentActivity = activity;
        storeProductKey(sdkConfig.getProductKey());
        storeProductCode(sdkConfig.getProductCode());
        screenOrientation = sdkConfig.getScreenOrientation();

        // 传给渠道的配置参数
        configParams.put(StringDecoder.decode(""),String.valueOf(sdkConfig.isAutoOpenLoginPage()));
        configParams.put(StringDecoder.decode(""),String.valueOf(sdkConfig.isAutoToolball()));
        configParams.put(StringDecoder.decode(""),String.valueOf(sdkConfig.getScreenOrientation()));
        configParams.put(StringDecoder.decode(""),String.valueOf(sdkConfig.isShowLog()));

        saveConfig(sdkConfig);

        if (real) {
            if (hasValidConfig()) {
                startSdk();
            } else {
                initSdk(real);
            }
        } else {
            initSdk(real);
        }
    }

    /**
     * True when SdkState holds config JSON that parses and has a valid product key and code.
     */
    private boolean hasValidConfig() {
        String data = SdkState.loadConfigJson();
        if (StringUtil.isValid(data)) {
            SdkConfig config = GsonUtil.fromJson(data, SdkConfig.class);
            if (config != null && StringUtil.isValid(config.getProductKey())
                    && StringUtil.isValid(config.getProductCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignored until init() has supplied a listener. Before the SDK is ready, it may start init and
     * queues the login for finishInit. Once ready, it refuses to overlap a login still in
     * progress; otherwise it clears the old session and starts a new login with a 2-minute
     * timeout.
     */
    public   synchronized void login(final Activity activity, final SquirrelLoginListener loginListener)
    {
        if (sdkInitListener == null) {
            return;
        }
        this.loginListener = loginListener;
        if (sdkInitialized) {
            SdkState.log(TAG, StringDecoder.decode("") + sdkReady + StringDecoder.decode("") + initInProgress);
            if (!sdkReady) {
                if (initInProgress == 0) { //未进行初始化，主动进行初始化
                    // When not online this branch starts no init; onResume covers startup in that
                    // mode.
                    if (SdkState.isOnline() ? SdkState.isChecked() : false) {
                        if (StorageAccess.canAccessExternalStorage()) {
                            initIfReady(activity);
                        } else {
                            if (PermissionUtils.hasPermissions(activity, Constants.storagePermissions)) {
                                if (permissionDialog != null && permissionDialog.isShowing()) {
                                    permissionDialog.dismiss();
                                }

                                initIfReady(activity);
                            } else {
                                createPermissionDialog(activity);
                            }
                        }
                    }
                }
                pendingLogin = true;
            } else {
                if (isInitPending()) {
                    SdkState.log(TAG, StringDecoder.decode(""));
                    return;
                }
                SdkState.log(TAG, StringDecoder.decode(""));
                realNameInfo = null;
                mainHandler.removeMessages(3);
                cancelRetry();
                setSessionKey("");
                setChannelId("");
                startInitTimeout();
                doLogin();
            }
        }
    }

    /**
     * True after startInitTimeout until resetInit, or the timeout that calls it, runs.
     */
    private synchronized boolean isInitPending() {
        return this.initState == 1;
    }

    /**
     * Application-level setup; a bridge that is already loaded also gets the application's
     * onCreate, and the global helpers are initialised afterwards.
     */
    public void attachApplication(Application application) {

        if (bridge != null) {
            ApolloApplication.init(application.getApplicationContext());
            bridge.applicationOnCreate(application);
        } else {
            ApolloApplication.init(application);
        }
        GlobalInitializer.init();
    }

    public void onNewIntent(Intent intent) {
        if (bridge != null) {
            bridge.onNewIntent(intent);
        }
    }

    private boolean onBackPressedDefault() {
        exit();
        return true;
    }
    /**
     * Records the role and reports it. Five level strings go through the same setter-order check
     * as in payment, with setRoleLevel called last, first and after setRoleName, and a mismatch
     * throws into the catch, which shows a dialog that ends the app. The role fields are stored
     * even when the SDK is not ready. The report itself needs the SDK ready and a network
     * connection, and goes to both the server and the bridge.
     */
    public void reportRole(final RoleInfo roleInfo, final SquirrelReportListener reportListener) {
        try {
            SdkState.log(TAG, StringDecoder.decode(""));
            String areaCode = roleInfo.getAreaCode();
            String areaName = roleInfo.getAreaName();
            String mergedAreaCode = roleInfo.getMergedAreaCode();
            String mergedAreaName = roleInfo.getMergedAreaName();
            String roleCode = roleInfo.getRoleCode();
            String roleName = roleInfo.getRoleName();
            String roleCreateDate = roleInfo.getRoleCreateDate();
            String roleSex = roleInfo.getRoleSex();
            String proCode = roleInfo.getProCode();
            String proName = roleInfo.getProName();
            String partyCode = roleInfo.getPartyCode();
            String partyName = roleInfo.getPartyName();
            String partyLevel = roleInfo.getPartyLevel();
            String partyChairman = roleInfo.getPartyChairman();
            String vipLevel = roleInfo.getVipLevel();
            String goldValue = roleInfo.getGoldValue();
            Map<String, String> extandInfo = roleInfo.getExpandInfo();

            String[] levels = {
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")};
            // Checks that the role level survives any setter order
            for (String level : levels) {
                final RoleInfo areaCode1 = new RoleInfo();
                areaCode1.setAreaCode(areaCode);
                areaCode1.setAreaName(areaName);
                areaCode1.setMergedAreaCode(mergedAreaCode);
                areaCode1.setMergedAreaName(mergedAreaName);
                areaCode1.setRoleCode(roleCode);
                areaCode1.setRoleName(roleName);
                areaCode1.setRoleCreateDate(roleCreateDate);
                areaCode1.setRoleSex(roleSex);
                areaCode1.setProCode(proCode);
                areaCode1.setProName(proName);
                areaCode1.setPartyCode(partyCode);
                areaCode1.setPartyName(partyName);
                areaCode1.setPartyLevel(partyLevel);
                areaCode1.setPartyChairman(partyChairman);
                areaCode1.setVipLevel(vipLevel);
                areaCode1.setGoldValue(goldValue);
                areaCode1.setExpandInfo(extandInfo);
                areaCode1.setRoleLevel(level);
                if (!level.equals(areaCode1.getRoleLevel())) {
                    throw new Exception(StringDecoder.decode(""));
                }
                final RoleInfo level1 = new RoleInfo();
                level1.setRoleLevel(level);
                level1.setAreaCode(areaCode);
                level1.setAreaName(areaName);
                level1.setMergedAreaCode(mergedAreaCode);
                level1.setMergedAreaName(mergedAreaName);
                level1.setRoleCode(roleCode);
                level1.setRoleName(roleName);
                level1.setRoleCreateDate(roleCreateDate);
                level1.setRoleSex(roleSex);
                level1.setProCode(proCode);
                level1.setProName(proName);
                level1.setPartyCode(partyCode);
                level1.setPartyName(partyName);
                level1.setPartyLevel(partyLevel);
                level1.setPartyChairman(partyChairman);
                level1.setVipLevel(vipLevel);
                level1.setGoldValue(goldValue);
                level1.setExpandInfo(extandInfo);
                if (!level.equals(level1.getRoleLevel())) {
                    throw new Exception(StringDecoder.decode(""));
                }
                final RoleInfo areaName1 = new RoleInfo();
                areaName1.setAreaCode(areaCode);
                areaName1.setAreaName(areaName);
                areaName1.setMergedAreaCode(mergedAreaCode);
                areaName1.setMergedAreaName(mergedAreaName);
                areaName1.setRoleCode(roleCode);
                areaName1.setRoleName(roleName);
                areaName1.setRoleLevel(level);
                areaName1.setRoleCreateDate(roleCreateDate);
                areaName1.setRoleSex(roleSex);
                areaName1.setProCode(proCode);
                areaName1.setProName(proName);
                areaName1.setPartyCode(partyCode);
                areaName1.setPartyName(partyName);
                areaName1.setPartyLevel(partyLevel);
                areaName1.setPartyChairman(partyChairman);
                areaName1.setVipLevel(vipLevel);
                areaName1.setGoldValue(goldValue);
                areaName1.setExpandInfo(extandInfo);
                if (!level.equals(areaName1.getRoleLevel())) {
                    throw new Exception(StringDecoder.decode(""));
                }
            }

            setAreaName(roleInfo.getAreaName());
            setAreaCode(roleInfo.getAreaCode());
            setRoleName(roleInfo.getRoleName());
            setRoleCode(roleInfo.getRoleCode());

            if (sdkReady) {
                if (DeviceUtil.isNetworkConnected(SquirrelApplication.getContext())) {
                    SdkState.log(TAG, StringDecoder.decode(""));
                    RoleReportTask task = new RoleReportTask(roleInfo);
                    task.setCallback(new RoleReportTask.Callback() {
                        @Override
                        public void onProgress(String message) {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(int what,
                                              String where) {

                            if (reportListener != null) {
                                reportListener.onSuccess();
                            }
                        }

                        @Override
                        public void onFailure(int what,
                                              String where,
                                              String message) {

                            showToast(message, 1);
                            if (reportListener != null) {
                                reportListener.onFailure(message);
                            }
                        }

                        @Override
                        public void onError(int what,
                                            String where,
                                            ErrorInfo error,
                                            Object... extra) {

                            try {
                                showToast(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]), 1);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onCancel(int what,
                                             String where,
                                             boolean byUser) {

                        }

                        @Override
                        public void onMessage(String message) {
                            showSimpleDialog(StringDecoder.decode(""), message);
                        }
                    });
                    // The bridge is told right after the request starts, without waiting for the
                    // server's answer.
                    task.execute(this);
                    if (bridge != null) {
                        bridge.report(roleInfo);
                    }
                } else if (reportListener != null) {
                    reportListener.onFailure(ResourceUtil.getStringByNameArgs(StringDecoder.decode(""), new Object[0]));
                }
            } else {
                showSimpleDialog(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } catch (Exception e) {
            showSimpleDialog(StringDecoder.decode(""), e.getMessage());
        }
    }

    public synchronized void addLogoutListener(final SquirrelLogoutListener logoutListener) {
        try {
            if (logoutListener != null) {
                logoutNotifier.registerObserver(logoutListener);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addRealNameListener(final SquirrelRealNameListener notifyListener) {
        if (notifyListener != null) {
            try {
                realNameNotifier.registerObserver(notifyListener);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exceptions from the toast are caught and dropped, so a failed toast does not interrupt the
     * calling flow.
     */
    public void showToast(final String message, final int duration) {
        try {
            Toaster.show(duration, message);
        } catch (final Exception e) {
        }
    }

    /**
     * Terminal dialog: text becomes the button label and message the body. Pressing the button
     * clears the session and order timestamps, finishes the activity and ends the process.
     */
    public void showSimpleDialog(String text, String message) {
        new DialogBuilder(currentActivity).create().setTitle(StringDecoder.decode("")).setMessage(message).setPrimaryButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.lastSessionTime = 0;
                Constants.lastOrderTime = 0;
                try {
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                System.exit(0);
            }
        }).show();
    }
}
