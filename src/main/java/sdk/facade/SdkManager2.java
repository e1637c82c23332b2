/*
 * Acts as a process-wide singleton that the game calls to initialise the SDK, start login, submit
 * role data, pay and log out, and it holds the session, role and channel state those calls share.
 * init must run first: it marks the manager initialized, stores the game id, game key and
 * orientation, resets receivers, registers the result dispatcher and shows the startup dialog,
 * whose onStarted callback sets ready. login then checks initialized and ready and routes into the
 * login flow or the game center. A successful login flow goes through showPendingNotices to
 * handleLaunch, which picks the login or register screen from a saved state value and cached
 * credentials. Results reach game callbacks through local broadcast receivers kept in a static map
 * keyed by action, and logout clears stored data and may start handleLaunch again.
 */
package sdk.facade;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.constants.SdkConstants;
import com.zenranor.android.sdk.entity.Account;
import com.zenranor.android.sdk.entity.ChannelConfig;
import com.zenranor.android.sdk.entity.Config;
import com.zenranor.android.sdk.entity.GameOrderInfo;
import com.zenranor.android.sdk.entity.Notice;
import com.zenranor.android.sdk.entity.PushStartDevice;
import com.zenranor.android.sdk.entity.RoleInfo;
import com.zenranor.android.sdk.entity.SdcardUser;
import com.zenranor.android.sdk.entity.UserInfo;
import com.zenranor.android.sdk.entity.UserRegister;
import com.zenranor.android.sdk.logic.receiver.MessageDisposeReceiver;
import com.zenranor.android.sdk.logic.service.HeartAlarmService;
import com.zenranor.android.sdk.logic.service.HeartPoolService;
import com.zenranor.android.sdk.logic.service.PopActivityService;
import com.zenranor.android.sdk.ui.menu.MenuManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.util.CryptoUtil;
import app.core.common.util.DeviceUtil;
import app.core.common.util.LifecycleUtil;
import app.core.common.util.Logger;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.ResourceUtil;
import app.core.common.util.ThreadPoolManager;
import sdk.base.util.helper.Toaster;
import app.core.common.util.StringUtil;
import sdk.base.util.helper.keys.PrefKeys;
import sdk.core.main.app.StringResolver;
import app.client.common.core.util.AccountStore;
import app.client.common.core.util.CookieUtils;
import app.client.common.core.util.StorageAccess;
import app.client.common.core.util.UserSession;
import sdk.core.lib.main.callback.ResultCallback;
import sdk.core.lib.main.callback.StatusCallback;
import advert.helper.AdvertHelper;
import sdk.core.main.app.facade.advert.task.DownloadTask;
import core.platform.lib.base.service.net.request.LoginErrorHandler;
import sdk.core.main.app.facade.advert.task.LoginFlow;
import sdk.core.main.app.facade.advert.task.StartupDialog;
import advert.putting.AdvertisePutting;
import sdk.core.lib.main.ui.launch.ActivityLauncher;
import sdk.core.main.app.facade.store.ExternalStorageSync;
import app.notice.store.NoticeDao;
import app.notice.store.SdcardUserManager;
import app.notice.store.UserInfoStore;
import sdk.errors.code.ErrorCode;

/**
 * SDK 单例管理类（Facade 门面模式）
 * 职责：
 * 1. 统一管理 SDK 初始化、用户会话、角色信息
 * 2. 处理登录/登出流程
 * 3. 分发回调结果
 * 4. 管理各种子模块（广告、菜单、通知等）
 */
public class SdkManager2 {
    
    /**
     * Host Activity for every alert dialog built here and the Activity finished before the process
     * exits. setActivity only replaces it with a non-null Activity that is not finishing, so it
     * can still point at an older Activity after that one has finished, and it stays null until
     * setActivity or init first runs. It is volatile so a write from one thread is seen by code
     * reading it on another.
     */
    private volatile Activity currentActivity;
    
    /**
     * 是否已完成初始化
     */
    private volatile boolean ready;
    /**
     * In-memory copy of the game id. setGameId persists it encrypted, and getGameId falls back to
     * decrypting the stored copy whenever this field is empty or equals a value from
     * StringResolver.
     */
    private volatile String gameId = "";
    /**
     * In-memory copy of the game key, kept the same way as gameId: saveGameKey writes an encrypted
     * copy to PrefStore and getGameKey decrypts it back when this field is empty.
     */
    private volatile String gameKey = "";
    
    /**
     * Set from the startup response in onStarted when that response carries a company id;
     * otherwise getCompanyId loads it from PrefStore. handleLaunch passes it to SdcardUserManager
     * to look up users saved on external storage.
     */
    private volatile String companyId;
    /**
     * Volatile so that a thread seeing a non-null value in the double-checked locking of
     * getInstance also sees a fully constructed object.
     */
    private static volatile SdkManager2 instance;
    // 静态常量
    private static final Object lock = new Object();
    /**
     * Maps a broadcast action to the single receiver currently registered for it.
     * registerResultReceiver unregisters any earlier receiver for the same action before adding a
     * new one, and clearReceivers unregisters every entry and empties the map.
     */
    private final static HashMap<String, MessageDisposeReceiver> receivers= new HashMap<>();
    /**
     * Game listeners that the dispatcher built in initResultCallback fans every result out to.
     * addListener skips null and already-present listeners; clearReceivers empties the list, so
     * listeners added before init are dropped when init runs.
     */
    private static ArrayList<ResultCallback> listeners = new ArrayList<>();
    
    // 用户信息缓存
    private String cachedUserId = null;
    /**
     * cachedUserId, cachedAppId, cachedAccountToken and cachedUserGameId are lazy caches of
     * PrefStore values: each getter returns the field while StringUtil.isValid accepts it and
     * otherwise reloads it from storage. clearAll and the clear methods set them back to null so
     * the next read goes to storage again.
     */
    private String cachedAppId = null;
    private String cachedAccountToken = null;
    private String cachedUserGameId = null;
    
    // 角色信息
    private String roleCode = StringResolver.resolve("");
    /**
     * Role and area fields are written only by submitRoleInfo after its check passes, except
     * areaCode whose setter is public, and resetSession clears all four through clearAll.
     */
    private String roleName = StringResolver.resolve("");
    private String areaCode = "";
    private String areaName = "";
    
    // 渠道配置
    private volatile ChannelConfig channelConfig;
    
    /**
     * Created on the first getChannelHelper call. init calls its init with the host Activity,
     * saveLoginSession sets its user unique id from the account code, and clearAll sets that id
     * back to an empty string.
     */
    private volatile AdvertisePutting channelHelper;
    
    // UI组件
    private LoginFlow loginFlow;
    /**
     * Built once by showStartupDialog together with its callback and reused for every later show,
     * including the retry buttons in its own error dialogs.
     */
    private StartupDialog startupDialog;
    /**
     * 结果回调分发处理
     */
    private ResultCallback dispatcher;
    
    /**
     * Listener passed to init. The startup callback reports onResult(1, null) to it when startup
     * fails in onError, and it is reused as the callback when the startup dialog is shown again
     * from a retry button or from login.
     */
    private ResultCallback initCallback;
    
    /**
     * 防重复初始化标志
     */
    private boolean initialized;
    
    /**
     * 登录流程中当前进行到的步骤
     */
    private int loginStep;
    
    /**
     * 登录结果回调，由游戏主动调用接口传入
     */
    private ResultCallback pendingCallback;
    public final List<Activity> activityStack = new ArrayList<>();

    /**
     * Checks whether HeartAlarmService is among the running services. The scan only happens when a
     * string resource looked up by name differs from a value from StringResolver; otherwise, and
     * when any exception occurs, the method returns false. Only HeartAlarmService's class name is
     * matched.
     */
    private boolean isHeartServiceRunning() {
        String serviceName = ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]);
        if (!StringResolver.resolve("").equals(serviceName)) {
            try {
                ActivityManager myManager = (ActivityManager) ApolloApplication.getAppContext()
                        .getSystemService(StringResolver.resolve(""));
                List<ActivityManager.RunningServiceInfo> runningService = myManager
                        .getRunningServices(Integer.MAX_VALUE);
                for (int i = 0; i < runningService.size(); i++) {
                    if (HeartAlarmService.class.getName().equals(runningService.get(i).service.getClassName())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * Replaces the channel configuration with a fresh one; the channel getters below only create
     * one lazily when none exists yet, so this is the call that forces a reload during init.
     */
    private void initChannelConfig() {
        channelConfig = ChannelConfig.createConfig();
    }
    /**
     * Empties the static listener list and unregisters every stored receiver, each in its own try
     * so one failed unregistration does not stop the rest, then empties the map. init calls this
     * before initResultCallback, so the dispatcher registered afterwards is the only receiver left
     * for its action.
     */
    private void clearReceivers() {
        if(StringUtil.isNotEmpty(listeners)){
            listeners.clear();
        }
        if (StringUtil.isNotEmpty(receivers)) {
            for (Map.Entry<String, MessageDisposeReceiver> entry : receivers.entrySet()) {
                MessageDisposeReceiver receiver = entry.getValue();
                if (receiver != null) {
                    try {
                        LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).unregisterReceiver(receiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            receivers.clear();
        }
        
    }
    /**
     * Registers the game callback and then opens either the login or the register screen. A state
     * value of 2 opens login only when both the cached user id and a stored login value are
     * non-empty; 1 always opens register; any other value looks up users saved on external storage
     * for the company and user. Example: state 0, saved users found, cached user id present,
     * network off: isLogged becomes false, a broadcast is sent, and register opens. Any exception
     * reports failure code 12 through notifyFailure.
     */
    private void handleLaunch(ResultCallback callback) {
        try {
            int currentState = PrefStore.getInstance().getInt(StringResolver.resolve(""), 0);
            // The receiver is registered before any screen opens so the result broadcast that
            // screen sends has somewhere to arrive; calling handleLaunch again replaces the
            // earlier receiver for the same action instead of stacking a second one.
            registerResultReceiver(getPackageName().concat(StringResolver.resolve("")), callback);
            String cacheUser = getCachedUserId();
            String cacheLogin = PrefStore.getInstance().getString(StringResolver.resolve(""));
            if (currentState == 2) {
                if (TextUtils.isEmpty(cacheUser) || TextUtils.isEmpty(cacheLogin)) {
                    ActivityLauncher.openRegister(ApolloApplication.getAppContext());
                } else {
                    ActivityLauncher.openLogin(ApolloApplication.getAppContext());
                }
            } else if (currentState == 1) {
//               先注册
                ActivityLauncher.openRegister(ApolloApplication.getAppContext());
            } else {
                ArrayList<SdcardUser> users = SdcardUserManager.getInstance()
                                                           .queryUsers(getCompanyId(), cacheUser, true);
                // Saved users count only when the query returned a non-null, non-empty list.
                boolean sdUsers = (users != null && !users.isEmpty());
                boolean isLogged = true;
                
                // Without network, isLogged is forced false, so the branch below opens register
                // even when a login value is cached, and a type 1 broadcast is sent first.
                if (!DeviceUtil.isNetworkConnected(ApolloApplication.getAppContext())) {
                    isLogged = false;
                    sendBroadcastMessage(ApolloApplication.getAppContext(),
                                      getPackageName().concat(StringResolver.resolve("")));
                }
                // Login opens only when saved users exist, a cached user id is set, the device is
                // online and a login value is stored; every other combination falls through to
                // register.
                if (sdUsers && (!TextUtils.isEmpty(cacheUser))) {
                    if (isLogged && (!TextUtils.isEmpty(cacheLogin))) {
//                   先登录
                        ActivityLauncher.openLogin(ApolloApplication.getAppContext());
                    } else {
//                   再注册
                        ActivityLauncher.openRegister(ApolloApplication.getAppContext());
                    }
                } else {
                    ActivityLauncher.openRegister(ApolloApplication.getAppContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure();
        }
    }
    /**
     * This is the only role or area setter that is public; the others are private and change only
     * through submitRoleInfo and resetSession.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    /**
     * Called from the login flow's onSuccess. When NoticeDao yields notices, a timestamp read from
     * PrefStore is written back and the splash screen opens; when it yields null or an empty list,
     * the launch decision in handleLaunch runs directly with the callback stored by login.
     */
    private void showPendingNotices() {
        long cacheAppTimestamp = PrefStore.getInstance().getLong(StringResolver.resolve(""), 0L);
        List<Notice> list = NoticeDao.getInstance().filterNotices();
        if ((list != null) && (!list.isEmpty())) {
            PrefStore.getInstance().putLong(StringResolver.resolve(""), cacheAppTimestamp);
            ActivityLauncher.openSplash(ApolloApplication.getAppContext());
        } else {
            handleLaunch(pendingCallback);
        }
    }
    /**
     * 获取单例实例
     * 
     * @return SdkManager2 实例
     */
    public static SdkManager2 getInstance() {
        // Double-checked locking: the unsynchronized check keeps the common path lock-free, and
        // the second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SdkManager2();
                }
            }
        }
        return instance;
    }
    private void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }
    
    /**
     * Ignores an empty key and a key equal to the one already held, so repeated init calls with
     * the same key touch no storage. Otherwise it updates the field, encrypts the key with
     * secretKey and writes it only when the encrypted form differs from what is already stored.
     */
    private void saveGameKey(String gameKey) {
        if (TextUtils.isEmpty(gameKey)) {
            return;
        }
        if(gameKey.equals(this.gameKey)){
            return;
        }
        this.gameKey = gameKey;
        String site = PrefKeys.keyFor(StringResolver.resolve(""));
        String savedGameKeyEnc = PrefStore.getInstance().getString(site);
        String encGameKey = CryptoUtil.encrypt(gameKey,secretKey);
        if (!encGameKey.equals(savedGameKeyEnc)) {
            PrefStore.getInstance().putString(site, encGameKey);
        }
    }
    /**
     * Goes through getInstance, which returns this same object once it exists, to clear area and
     * role back to their defaults; clearAll calls this during logout.
     */
    private void resetSession() {
        SdkManager2.getInstance().setAreaCode("");
        SdkManager2.getInstance().setAreaName("");
        SdkManager2.getInstance().setRoleCode(StringResolver.resolve(""));
        SdkManager2.getInstance().setRoleName(StringResolver.resolve(""));
    }
    
    /**
     * Same pattern as saveGameKey: empty or unchanged ids return early, and storage is rewritten
     * only when the encrypted id differs from the stored one.
     */
    private void setGameId(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        if(gameId.equals(this.gameId)){
            return;
        }
        this.gameId = gameId;
        String site = PrefKeys.keyFor(StringResolver.resolve(""));
        String savedGameIdEnc = PrefStore.getInstance().getString(site);
        String newGameIdEnc = CryptoUtil.encrypt(gameId,secretKey);
        if (!newGameIdEnc.equals(savedGameIdEnc)) {
            PrefStore.getInstance().putString(site, newGameIdEnc);
        }
    }
    private void setAreaName(String areaName) {
        this.areaName =  areaName;
    }
    private void setRoleName(String roleName) {
        this.roleName =  roleName;
    }
   /**
    * Registers the callback's receiver on every call but builds the dialog and its callback only
    * the first time. A later call with a different Activity therefore still shows the first
    * dialog, and only the receiver registration reflects the new callback.
    */
   private void showStartupDialog(Activity activity,ResultCallback callback) {
        registerResultReceiver(getPackageName().concat(StringResolver.resolve("")), callback);
        if (startupDialog == null) {
            startupDialog = new StartupDialog(activity);
            StartupDialog.Callback startupCallback = new StartupDialog.Callback() {
                @Override
                public void onError(int code, String where, ErrorCode errorCode, Object... args) {
                    // Marks the SDK as not ready and resets loginStep to 0, so a later login call
                    // shows the startup dialog again instead of waiting on a run that has failed.
                    SdkManager2.this.ready = false;
                    SdkManager2.this.loginStep = 0;
                    if (SdkManager2.this.initCallback != null) {
                        SdkManager2.this.initCallback.onResult(1,null);
                    }
                    AlertDialogBuilder dialog = new AlertDialogBuilder(SdkManager2.this.currentActivity).useDefaults();
                    dialog.setTitle(StringResolver.resolve(""));
                    dialog.setMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
                    dialog.setButton(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry button re-shows the startup dialog only when both a host
                            // Activity and the init listener are still set; otherwise the click
                            // does nothing.
                            if(SdkManager2.this.currentActivity != null && SdkManager2.this.initCallback != null) {
                                showStartupDialog(SdkManager2.this.currentActivity,SdkManager2.this.initCallback);
                            }
                        }
                    }).show();
                }
                
                @Override
                public void onProgress(int result) {
                    // Records how far startup has progressed. login reads this value and re-shows
                    // the startup dialog only when it is 0, so a startup still in progress is not
                    // restarted.
                    SdkManager2.this.loginStep = result;
                }
                
                @Override
                public void onStarted(PushStartDevice data) {
                    // Copies the company id from the startup response when present and stores two
                    // flags derived from string fields of that response. The user-agreement flag
                    // goes to AccountStore through markFlag or clearFlags, and login later reads
                    // it with isFlagSet to choose its route.
                    if (data != null) {
                        if (StringUtil.isNotNull(data.getSDKInfo())) {
                            if(StringUtil.isNotNull((Object) data.getSDKInfo().getCompanyID())){
                                companyId = data.getSDKInfo().getCompanyID();
                            }
                        }
                        if (StringResolver.resolve("").equals(data.getShowSdkBall())) {
                            PrefStore.getInstance().putBoolean(StringResolver.resolve(""), false);
                        } else {
                            // The stored flag is set to true when the field matches a second
                            // StringResolver value or is empty; any other value leaves whatever
                            // was stored before unchanged.
                            if (StringResolver.resolve("").equals(data.getShowSdkBall()) || TextUtils.isEmpty(data.getShowSdkBall())) {
                                PrefStore.getInstance().putBoolean(StringResolver.resolve(""), true);
                            }
                        }
                        if (StringResolver.resolve("").equals(data.getNeedLoginUserAgreement())) {
                            AccountStore.markFlag();
                        } else {
                            AccountStore.clearFlags();
                        }
                    }
                    // ready is set before notifyAppResumed broadcasts a type 2 message, so a game
                    // reacting to that broadcast already sees the SDK as ready.
                    SdkManager2.this.ready = true;
                    SdkManager2.this.notifyAppResumed(ApolloApplication.getAppContext());
                    // External storage sync runs on a pool thread only when storage access is
                    // available, and its exceptions are printed and dropped, so a sync failure
                    // never affects startup.
                    if (StorageAccess.canAccessExternalStorage()) {
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ExternalStorageSync.getInstance().sync(ApolloApplication.getAppContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                
                @Override
                public void onFailed(String message, String completeAck) {
                    // Unlike onError, this path does not notify the init listener; it only resets
                    // ready and loginStep and offers a button that shows the same startup dialog
                    // again.
                    SdkManager2.this.ready = false;
                    SdkManager2.this.loginStep = 0;
                    Activity activity = SdkManager2.getInstance().getActivity();
                    if (activity != null) {
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity).useDefaults()
                                                                                    .setTitle(StringResolver.resolve(""))
                                                                                    .setMessage(completeAck)
                                                                                    .setButton(StringResolver.resolve(""),
                                                                                               new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SdkManager2.this.startupDialog.show();
                            }
                        });
                        dialog.show();
                    }
                    
                }
            };
          startupDialog.setCallback(startupCallback);
            
        }
        startupDialog.show();
    }
    
    /**
     * Thin wrapper that always sends the message with type 1.
     */
    private void sendBroadcastMessage(Context context, String message) {
        AdvertHelper.sendBroadcast(message, 1,context);
    }
    
    /**
     * Replaces rather than adds: an earlier receiver for the same action is unregistered first.
     * Example: two calls with one action leave only the second receiver registered and stored. A
     * new receiver is put in the map even if its registration threw.
     */
    private void registerResultReceiver(String action,final ResultCallback callback){
        if(receivers.containsKey(action)) {
            MessageDisposeReceiver previous = receivers.get(action);
            if(previous!=null){
                //先注销再注册，防止重复调用 (将action与该action对应的MessageDisposeReceiver分别存入HashMap
                //检查是否已有同样的它，如果有就取消上次的注册，在进行本次注册）
                try {
                    LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).unregisterReceiver(previous);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MessageDisposeReceiver receiver = new MessageDisposeReceiver(action,callback);
        //注册自定义Receiver
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(action);
        try {
            LocalBroadcastManager.getInstance(ApolloApplication.getAppContext()).registerReceiver(receiver, homeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        receivers.put(action,receiver);
    }
    
    /**
     * Lazily loads the app id from PrefStore and keeps it until clearAll sets it back to null.
     */
    public String getCachedAppId() {
        if (StringUtil.isValid(cachedAppId)) {
            return cachedAppId;
        } else {
            cachedAppId = PrefStore.getInstance()
                                   .getString(StringResolver.resolve(""));
        }
        return cachedAppId;
    }
    
    /**
     * Builds the login flow and its callback once, then starts the flow on every call. onSuccess
     * moves on to showPendingNotices; onError and onWarn show a dialog whose button restarts the
     * same flow; onCancel reports code 12 to the callback stored by login.
     */
    public synchronized void showLoginFlow() {
        UserSession.noOpSave(TAG,StringResolver.resolve(""));
        if (loginFlow == null) {
            loginFlow = new LoginFlow(this);
//            设置结果回调
            LoginFlow.Callback listener = new LoginFlow.Callback() {
                @Override
                public void onSuccess() {
                    showPendingNotices();
                }
                
                @Override
                public void onError(int code, String where,ErrorCode errorCode, Object... args) {
                    Activity activity = SdkManager2.getInstance().getActivity();
                    if (activity != null) {
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity).useDefaults()
                                                                                    .setTitle(StringResolver.resolve(""))
                                                                                    .setMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""),new Object[0]))
                                                                                    .setButton(StringResolver.resolve(""),
                                                                                               new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginFlow.start();
                            }
                        });
                        dialog.show();
                    }
                }
                
                @Override
                public void onToken(String msg) {
                }
                
                @Override
                public void onCancel() {
                    // The stored callback is only invoked when LifecycleUtil.isAlive accepts it,
                    // so a callback owned by an object that is gone is skipped.
                    if( LifecycleUtil.isAlive(pendingCallback)) {
                        pendingCallback.onResult(12,new Bundle());
                    }
                }
                
                @Override
                public void onIdle() {
                }
                
                @Override
                public void onStatus(int delta, String eventCode, boolean flag) {
                }
                
                @Override
                public void onWarn(int code, String where, String message) {
                    Activity activity = SdkManager2.getInstance().getActivity();
                    if (activity != null) {
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity).useDefaults()
                                                                                    .setTitle(StringResolver.resolve(""))
                                                                                    .setMessage(message)
                                                                                    .setButton(StringResolver.resolve(""),
                                                                                               new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginFlow.start();
                            }
                        });
                        dialog.show();
                    }
                }
            };
//            将本类的回调与内部流程的回调绑定
            loginFlow.setCallback(listener);
        }
//        开始整体业务流程
        loginFlow.start();
    }
    
    /**
     * Shows a confirmation dialog whose button opens the game center with whatever Activity is
     * current at click time. With no host Activity, or when building the dialog throws, the game
     * gets failure code 12 instead.
     */
    public synchronized void showGameCenter() {
        Activity activity = currentActivity;
        if (activity != null) {
            try {
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity).useDefaults()
                                                                            .setTitle(StringResolver.resolve(""))
                                                                            .setMessage(StringResolver.resolve(""))
                                                                            .setButton(StringResolver.resolve(""),
                                                                                       new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = SdkManager2.this.getActivity();
                        if(activity!=null) {
                            ActivityLauncher.openGameCenter(activity);
                        }
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailure();
            }
        } else {
            notifyFailure();
        }
    }
    
    /**
     * Lazily loads the user game id; saveAccount updates this cache directly and clearUserGameId
     * resets it to null.
     */
    public String getCachedUserGameId() {
        if (StringUtil.isValid(cachedUserGameId)) {
            return cachedUserGameId;
        }
        cachedUserGameId = PrefStore.getInstance().getString(StringResolver.resolve(""));
        return cachedUserGameId;
    }
    
    /**
     * Code 12 with an empty Bundle is the one failure result used across this class, also for a
     * cancelled login flow and for login before init, so the game cannot tell these cases apart by
     * code.
     */
    public synchronized void notifyFailure() {
        if( LifecycleUtil.isAlive(pendingCallback)) {
            pendingCallback.onResult(12, new Bundle());
        }
    }
    
    public Activity getActivity() {
        return currentActivity;
    }
    
    /**
     * Opens the agreement page from the application context rather than from a host Activity.
     */
    @Deprecated
    public void openAgreementPage() {
        ActivityLauncher.openAgreement(ApolloApplication.getAppContext());
    }
    /**
     * 获取渠道帮助类实例
     * 
     * @return AdvertisePutting 实例
     */
    public AdvertisePutting getChannelHelper() {
        if (channelHelper == null) {
            channelHelper = AdvertisePutting.create();
        }
        return channelHelper;
    }
    /**
     * Falls back to decrypting the stored key when the field is empty. The decrypted result is
     * assigned even if it is empty, so the next call reads storage again.
     */
    public String getGameKey() {
        if (TextUtils.isEmpty(gameKey) || StringResolver.resolve("").equals(gameKey)) {
            String gameKeyEnc = PrefStore.getInstance()
                                          .getString(PrefKeys.keyFor(StringResolver.resolve("")), "");
            gameKey = CryptoUtil.decrypt(gameKeyEnc,secretKey);
        }
        return gameKey;
    }
    public String getAreaName() {
        return this.areaName;
    }
    
    /**
     * getMgKey and the other channel getters create the configuration lazily if init has not yet
     * built it, so they can be called before init.
     */
    public String getMgKey() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getMgKey();
    }
    /**
     * 获取用户信息
     * 
     * @return UserInfo 实例
     */
    public UserInfo getUserInfo() {
        return UserInfoStore.getInstance().getUserInfo();
    }
    
    /**
     * Asks, through an internal broadcast of type 6 on a package-based action, for the payment
     * record screen to open.
     */
    public void openPayRecord() {
        AdvertHelper.sendBroadcastInternal(true, getPackageName().concat(StringResolver.resolve("")), 6,
                                           ApolloApplication.getAppContext());
    }
    
    public String getSignId() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getSignId();
    }
    /**
     * 保存用户注册信息
     * 
     * @param user 用户注册信息
     */
    public void saveRegister(UserRegister user) {
        // Does nothing for a null user; otherwise stores the user id and auto code under two
        // PrefStore keys.
        if (StringUtil.isNull(user)) {
            return;
        }
        Logger.getInstance().debug(StringResolver.resolve(""), user);
        String userId = user.getUserID();
        String savePassword = user.getAutoCode();
        PrefStore.getInstance().putString(StringResolver.resolve(""), userId);
        PrefStore.getInstance().putString(StringResolver.resolve(""), savePassword);
    }
    /**
     * 保存登录令牌
     * 
     * @param token 登录令牌
     */
    public void saveLoginToken(String token) {
        // Ignored until startup has finished. It saves the token for the cached user on external
        // storage, stores the token and a state value of 2, broadcasts type 7, and then either
        // starts handleLaunch again or hides the floating menu, depending on a stored boolean.
        if (!ready) {
            return;
        }
        Logger.getInstance().debug(new Object[]{StringResolver.resolve(""), token});
        SdcardUserManager.getInstance().saveUser(getCachedUserId(), token);
        PrefStore.getInstance().putString(StringResolver.resolve(""), token);
        PrefStore.getInstance().putInt(StringResolver.resolve(""), 2);
        AdvertHelper.sendBroadcast(ApolloApplication.getAppContext()
                                                    .getPackageName().concat(StringResolver.resolve("")),
                                    7,
                                    ApolloApplication.getAppContext());
        if (PrefStore.getInstance().getBoolean(StringResolver.resolve(""), false)) {
            handleLaunch(pendingCallback);
        } else {
            MenuManager.getInstance().hide();
        }
    }
    /**
     * 清除缓存的用户ID
     */
    public void clearCachedUser() {
        // Clears both the cached field and the stored copy, so getCachedUserId returns whatever
        // storage yields after removal.
        cachedUserId = null;
        PrefStore.getInstance().remove(StringResolver.resolve(""));
    }
    /**
     * 添加回调监听器
     * 
     * @param listener 结果回调监听器
     */
    public void addListener(ResultCallback listener) {
        // Replaces the list with a new one when StringUtil.isEmpty reports it empty, then adds the
        // listener only when it is non-null and not already present, so adding the same listener
        // twice leaves a single entry.
        if (StringUtil.isEmpty(listeners)) {
            listeners = new ArrayList<>();
        }
        if ((StringUtil.isNotNull(listener)) && (!listeners.contains(listener))) {
            listeners.add(listener);
        }
    }
    
    public String getAppVerNo() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getAppVerNo();
    }
    
    public String getRoleName() {
        return this.roleName;
    }
    
    /**
     * Lazily loads the account token; getSessionValue returns the same value.
     */
    public String getCachedAccountToken() {
        if (StringUtil.isValid(cachedAccountToken)) {
            return cachedAccountToken;
        } else {
            cachedAccountToken = PrefStore.getInstance()
                                          .getString(StringResolver.resolve(""));
        }
        return cachedAccountToken;
    }
    
    /**
     * Sent through the Context's global sendBroadcast, not LocalBroadcastManager, so receivers
     * registered by registerResultReceiver in this class do not get it.
     */
    public void sendRefreshBroadcast() {
        try {
            Intent intentRefresh = new Intent(ApolloApplication.getAppContext().getPackageName()
                    + StringResolver.resolve(""));
            ApolloApplication.getAppContext().sendBroadcast(intentRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取渠道ID
     * 
     * @return 渠道ID
     */
    public String getChannelId() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getChId();
    }
    
    /**
     * Reads a stored integer; if reading throws, for example because a value of another type is
     * stored under that key, the key is removed and 0 is returned, so later reads succeed.
     */
    public int getSavedState() {
        try {
            return PrefStore.getInstance().getInt(PrefKeys.keyFor(StringResolver.resolve("")), 0);
        } catch (Exception e) {
            PrefStore.getInstance()
                     .remove(PrefKeys.keyFor(StringResolver.resolve("")));
            return 0;
        }
    }
    
    /**
     * getOrientation, getLoginState and getSoftInputMode all return the value read by
     * getSavedState.
     */
    public int getOrientation() {
        return getSavedState();
    }

    public int getLoginState() {
        return getSavedState();
    }

    public int getSoftInputMode() {
        return getSavedState();
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    public String getKeyPrefix() {
        return getPackageName() + ".";
    }

    public String getBuildInfo() {
        return getAppVerNo();
    }

    public String getOsName() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getSessionValue() {
        return getCachedAccountToken();
    }

    public void showRegister() {
        ActivityLauncher.openRegister(ApolloApplication.getAppContext());
    }

    /**
     * Clears the cached user game id and the cached user id, both in memory and in PrefStore.
     */
    public void flushState() {
        resetAll();
    }

    public void resetAll() {
        clearUserGameId();
        clearCachedUser();
    }
    
    /**
     * Requires a non-null user. It reports only when the real-name value is 1, adding each
     * optional field that is non-empty and a StringResolver default when age is empty, then sends
     * it as an internal broadcast of type 11.
     */
    public void reportRealName(UserRegister user) {
        if (user.getIsRealName() == 1L) {
            Bundle bundle = new Bundle();
            bundle.putLong(StringResolver.resolve(""), user.getIsRealName());
            if (!TextUtils.isEmpty(user.getIDCardNo())) {
                bundle.putString(StringResolver.resolve(""), user.getIDCardNo());
            }
            if (!TextUtils.isEmpty(user.getRealName())) {
                bundle.putString(StringResolver.resolve(""),
                                 user.getRealName());
            }
            if (!TextUtils.isEmpty(user.getBirthDay())) {
                bundle.putString(StringResolver.resolve(""), user.getBirthDay());
            }
            if (!TextUtils.isEmpty(user.getAge())) {
                bundle.putString(StringResolver.resolve(""), user.getAge());
            } else {
                bundle.putString(StringResolver.resolve(""), StringResolver.resolve(""));
            }
            AdvertHelper.sendBroadcastInternalWithExtras(true,
                                                         getPackageName().concat(StringResolver.resolve("")),
                                                         11,
                                                         ApolloApplication.getAppContext(),
                                                         bundle);
        }
    }
    /**
     * 保存用户ID
     * 
     * @param userId 用户ID
     */
    public void saveUserId(String userId) {
        // Writes only ids that StringUtil.isValid accepts, so an invalid id leaves the stored one
        // in place.
        if (StringUtil.isValid(userId)) {
            PrefStore.getInstance().putString(StringResolver.resolve(""), userId);
        }
    }
    /**
     * 设置登录回调监听器
     * 
     * @param listener 登录结果回调监听器
     */
    public void initLoginCallback(ResultCallback listener) {
        // Ignored until ready. It stores a state value of 1, registers the given listener, or
        // rebuilds the dispatcher when none is given, then ends in logout on the chosen action:
        // online, after a DownloadTask completes or fails; offline, at once. A cancelled task
        // calls nothing.
        if (!ready) {
            return;
        }
        PrefStore.getInstance().putInt(StringResolver.resolve(""), 1);
        String path;
        if (listener != null) {
            path = getPackageName().concat(StringResolver.resolve(""));
            registerResultReceiver(path,listener);
        } else {
            path = ApolloApplication.getAppContext().getPackageName().concat(StringResolver.resolve(""));
            initResultCallback();
        }
        if (DeviceUtil.isNetworkConnected(ApolloApplication.getAppContext())) {
            DownloadTask updateTask = new DownloadTask();
            // The action is copied into a final local because the anonymous listener below can
            // only capture a variable that is not reassigned, and path is assigned in two
            // branches.
            final String finalPath = path;
            updateTask.setListener(new DownloadTask.Listener() {
                @Override
                public void onComplete() {
                    SdkManager2.this.logout(finalPath);
                }
                
                @Override
                public void onCancel() {
                }
                
                @Override
                public void onFailed(int code, String where, String message) {
                    SdkManager2.this.logout(finalPath);
                }
                
                @Override
                public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
                    SdkManager2.this.logout(finalPath);
                }
                
                @Override
                public void onStatus(int delta, String eventCode, boolean flag) {
                }
                
                @Override
                public void onUpdate(String saveUserID) {
                }
            });
            updateTask.start(this);
        } else {
            SdkManager2.this.logout(path);
        }
    }
    
    public String getAppSecret() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getAppSC();
    }
    
    /**
     * Runs the launch decision again with the callback last stored by login.
     */
    public synchronized void reLogin() {
        handleLaunch(pendingCallback);
    }
    
    /**
     * Builds a new dispatcher that walks the listener list by index at the moment each result
     * arrives, so listeners added later are still reached, and registers it under a package-based
     * action, replacing any dispatcher registered there earlier.
     */
    public final synchronized void initResultCallback() {
         dispatcher = new ResultCallback() {
            @Override
            public void onResult(int code, Bundle args) {
                if (StringUtil.isNotEmpty(listeners)) {
                    for (int index = 0; index < listeners.size(); index++) {
                        ResultCallback listener = listeners.get(index);
                        if (listener != null) {
                            listener.onResult(code, args);
                        }
                    }
                }
            }
        };
        registerResultReceiver(getPackageName().concat(StringResolver.resolve("")),dispatcher);
    }
    
    public String getStoredSecret() {
        return PrefStore.getInstance().getString(StringResolver.resolve(""));
    }
    
    public void clearUserGameId() {
        cachedUserGameId = null;
        PrefStore.getInstance().remove(StringResolver.resolve(""));
    }
    
    /**
     * Decrypts a string resource looked up by name and compares the result with a StringResolver
     * value; when StringUtil.isValid rejects the resource, the answer is false. The result picks
     * which heartbeat service is started and stopped.
     */
    public boolean isSecretMatched() {
        String secretEmbedded = ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]);
        if (StringUtil.isValid(secretEmbedded)) {
            String valueBuf = CryptoUtil.decrypt(secretEmbedded, StringResolver.resolve(""));
            return (StringResolver.resolve("").equals(valueBuf));
        }
        return false;
    }
    
    public void showMenuOverlay() {
        MenuManager.getInstance().show();
    }
    
    /**
     * Resets the login, pay and show timestamps and the reset flag in SdkConstants, its cache and
     * the AccountStore flags, clears every cached id and token, removes six stored keys, clears
     * UserInfoStore and the role and area fields, and blanks the channel helper's user id. logout
     * relies on this to drop the whole session.
     */
    public void clearAll() {
        SdkConstants.lastLoginTime = 0L;
        SdkConstants.lastPayTime = 0L;
        SdkConstants.lastShowTime = 0L;
        SdkConstants.resetFlag = false;
        SdkConstants.cache.clear();
        AccountStore.clearFlags();
        cachedUserId = null;
        cachedAccountToken = null;
        cachedAppId = null;
        resetAll();
        PrefStore.getInstance().remove(StringResolver.resolve(""));
        PrefStore.getInstance().remove(StringResolver.resolve(""));
        PrefStore.getInstance().remove(StringResolver.resolve(""));
        PrefStore.getInstance().remove(StringResolver.resolve(""));
        PrefStore.getInstance().remove(StringResolver.resolve(""));
        PrefStore.getInstance().remove(StringResolver.resolve(""));
        UserInfoStore.getInstance().clear();
        resetSession();
        getChannelHelper().setUserUniqueId("");
    }
    public String getPackageName() {
        return ApolloApplication.getAppContext().getPackageName();
    }
    /**
     * Picks the service class with the same isSecretMatched test as startHeartServices, so the two
     * stay paired as long as that test gives the same answer between the calls.
     */
    public void stopHeartServices() {
        UserSession.noOpSave(TAG,StringResolver.resolve(""));
        if(isSecretMatched()) {
            Intent intent = new Intent(ApolloApplication.getAppContext(), HeartPoolService.class);
            ApolloApplication.getAppContext().stopService(intent);
        }else{
             Intent intent = new Intent(ApolloApplication.getAppContext(), HeartAlarmService.class);
             ApolloApplication.getAppContext().stopService(intent);
        }
    }
    public String getAppSign() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getAppSign();
    }

    public void attachMenu() {
        MenuManager.getInstance().attach(ApolloApplication.getAppContext());
    }
    
    public String getRoleCode() {
        return this.roleCode;
    }
    
    public String getGameId() {
        if (TextUtils.isEmpty(gameId) || StringResolver.resolve("").equals(gameId)) {
            String tag = PrefKeys.keyFor(StringResolver.resolve(""));
            String encGameId = PrefStore.getInstance().getString(tag,"");
            String decGameId;
            try {
                decGameId = CryptoUtil.decrypt(encGameId,secretKey);
                gameId = decGameId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.gameId;
    }
    
    public String getAreaCode() {
        return this.areaCode;
    }
    
    public void hideMenu() {
        MenuManager.getInstance().hide();
    }
    
    public String getCompanyId() {
        if (TextUtils.isEmpty(companyId) || StringResolver.resolve("").equals(companyId)) {
            companyId = PrefStore.getInstance().getString(StringResolver.resolve(""),StringResolver.resolve(""));
        }
        return this.companyId;
    }
    
    public String getPromoteId() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getPromoteId();
    }
    
    public String getCachedUserId() {
        if (StringUtil.isValid(cachedUserId)) {
            return cachedUserId;
        } else {
            cachedUserId = PrefStore.getInstance()
                                    .getString(StringResolver.resolve(""));
        }
        return cachedUserId;
    }
    
    public void showMenuPanel() {
        MenuManager.getInstance().showPanel();
    }
    
    public String getAppVer() {
        if (channelConfig == null) {
            channelConfig = ChannelConfig.createConfig();
        }
        return channelConfig.getAppVer();
    }
    
    /**
     * Starts a heartbeat service only when isHeartServiceRunning returns false, choosing
     * HeartPoolService when isSecretMatched is true and HeartAlarmService otherwise.
     */
    public void startHeartServices() {
        if(!isHeartServiceRunning()){
            UserSession.noOpSave(TAG,StringResolver.resolve(""));
            if (isSecretMatched()) {
                Intent intent = new Intent(ApolloApplication.getAppContext(), HeartPoolService.class);
                ApolloApplication.getAppContext().startService(intent);
            } else {
                Intent intent = new Intent(ApolloApplication.getAppContext(), HeartAlarmService.class);
                ApolloApplication.getAppContext().startService(intent);
            }
        }
    }

    /**
     * init stores the screen orientation from the Config through this method.
     */
    public void saveState(int currentState) {
        PrefStore.getInstance().putInt(PrefKeys.keyFor(StringResolver.resolve("")), currentState);
    }
    
    /**
     * Null and finishing Activities are ignored so dialogs are never built on an Activity that is
     * going away; the previous value is kept instead.
     */
    public void setActivity(Activity activity) {
        if ((activity != null) && (!activity.isFinishing())) {
            currentActivity = activity;
        }
    }
    
    /**
     * 初始化 SDK
     * 
     * @param activity 当前 Activity
     * @param params   初始化参数
     * @param listener 初始化回调
     */
    public synchronized void init(Activity activity, Config params, ResultCallback listener) {
        // The Activity is recorded before the initialized check, so repeated init calls still
        // update the host Activity even though the rest of init runs only once.
        setActivity(activity);
        if (initialized) {
            return;
        }
        SdkConstants.lastLoginTime = 0L;
        SdkConstants.lastPayTime = 0L;
        SdkConstants.lastShowTime = 0L;
        // The flag is set before any further work, so if a later step throws, init stays marked as
        // done and later calls return early.
        initialized = true;
        initCallback = listener;
        UserSession.logout();
//      清除缓存数据
        SdkConstants.cache.clear();
        setGameId(params.getGameId());
        saveGameKey(params.getGameKey());
        saveState(params.getScreenOrientation());
        // Order matters: ids and keys are stored before session caches are reset, and
        // clearReceivers runs before initResultCallback so the new dispatcher is not unregistered
        // by it.
        resetAll();
        getInstance().getChannelHelper().init(activity);
        clearReceivers();
        initResultCallback();
        CookieUtils.clearCookies(activity);
        initChannelConfig();
        // A configuration result of 3 shows a dialog whose only button finishes the host Activity
        // and exits the process; every other result goes on to the startup dialog.
        if (channelConfig.getResult()==3) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity).useDefaults()
                                                                        .setTitle(StringResolver.resolve(""))
                                                                        .setMessage(StringResolver.resolve(""))
                                                                        .setButton(StringResolver.resolve(""),
                                                                                   new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                         currentActivity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    java.lang.System.exit(0);
                }
            });
            dialog.show();
        } else {
            // 显示登录弹窗
            showStartupDialog(activity,initCallback);
        }
    }
    /**
     * Both are resolved once when the class is loaded; secretKey is the key used to encrypt and
     * decrypt the stored game id and game key.
     */
    private static final String            TAG = StringResolver.resolve("");
    private static final String secretKey = StringResolver.resolve("");
    /**
     * Marks the SDK ready and broadcasts type 2 on a package-based action; onStarted calls this
     * right after it sets ready itself.
     */
    public void notifyAppResumed(Context context) {
       ready = true;
       AdvertHelper.sendBroadcastInternal(true,
                                          getPackageName().concat(StringResolver.resolve("")),
                                          2,
                                          context);
       
    }
    /**
     * Null accounts are ignored and each id is written only when StringUtil.isValid accepts it; of
     * the three, only the user game id also updates its in-memory cache.
     */
    public void saveAccount(Account result) {
    if (result != null) {
            String platformAccount = result.getAccountID();
            if (StringUtil.isValid(platformAccount)) {
                PrefStore.getInstance().putString(StringResolver.resolve(""), platformAccount);
            }
            String gameId = result.getUserGameID();
            if (StringUtil.isValid(gameId)) {
                PrefStore.getInstance().putString(StringResolver.resolve(""), gameId);
                cachedUserGameId = gameId;
            }
            String tempId = result.getKsUserGameID();
            if(StringUtil.isValid(tempId)) {
                PrefStore.getInstance().putString(StringResolver.resolve(""), tempId);
            }
        }
    }
    
    public void pay(GameOrderInfo orderInfo) {
        try {
            String orderTitle = orderInfo.getOrderTitle();
            String gameOrderNo = orderInfo.getGameOrderNo();
            String itemCode = orderInfo.getItemCode();
            String itemName = orderInfo.getItemName();
            String areaCode = orderInfo.getAreaCode();
            String areaName = orderInfo.getAreaName();
            String roleCode = orderInfo.getRoleCode();
            String roleName = orderInfo.getRoleName();
            String callBackData = orderInfo.getCallBackData();
            GameOrderInfo verifiedOrder = new GameOrderInfo();
            verifiedOrder.setGameOrderNo(gameOrderNo);
            verifiedOrder.setOrderTitle(orderTitle);
            verifiedOrder.setItemCode(itemCode);
            verifiedOrder.setItemName(itemName);
            verifiedOrder.setAreaCode(areaCode);
            verifiedOrder.setAreaName(areaName);
            verifiedOrder.setRoleCode(roleCode);
            verifiedOrder.setRoleName(roleName);
            verifiedOrder.setUnitPrice(orderInfo.getUnitPriceLong());
            verifiedOrder.setTotalPrice(6800L);
            verifiedOrder.setCallBackData(callBackData);
            if (verifiedOrder.getTotalPriceLong() != 6800L) {
                throw new Exception(StringResolver.resolve(""));
            }
            // The order screen receives the orderInfo the game passed in, not verifiedOrder.
            ActivityLauncher.openGameOrder(ApolloApplication.getAppContext(), orderInfo);
        } catch (Exception e) {
            // Any exception while preparing the order shows a dialog with the exception's message,
            // and its button closes the host Activity and exits the process.
            e.printStackTrace();
            // 异常，游戏闪退
            AlertDialogBuilder dialog = new AlertDialogBuilder(currentActivity).useDefaults()
                                                                               .setTitle(StringResolver.resolve(""))
                                                                               .setMessage(e.getMessage())
                                                                               .setButton(StringResolver.resolve(""),
                                                                                          new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  try {
                      // finish is called directly when the click runs on the main thread and
                      // otherwise posted with runOnUiThread. System.exit below runs right after,
                      // on the current thread, so a posted finish may not have run yet.
                      if (Looper.getMainLooper() == Looper.myLooper()) {
                          if (currentActivity != null) {
                              currentActivity.finish();
                          }
                      } else {
                          if (currentActivity != null) {
                              currentActivity.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      try {
                                          if (currentActivity != null) {
                                              currentActivity.finish();
                                          }
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }
                              });
                          }
                      }
                    } catch (Exception e1) {
                      e1.printStackTrace();
                    }
                    java.lang.System.exit(0);
                }
            });
            dialog.show();
        }
    }
    
    /**
     * Copies the role into a new RoleInfo for a check, then stores area and role on this manager,
     * starts a LoginErrorHandler report for the role, reports the role to the channel helper and
     * starts PopActivityService. If any step throws, a dialog with the exception's message offers
     * only a button that exits the process.
     */
    public void submitRoleInfo(RoleInfo role, StatusCallback callback) {
        try {
            UserSession.noOpSave(TAG,StringResolver.resolve(""));
            String areaName = role.getAreaName();
            String areaCode = role.getAreaCode();
            String mergedAreaName = role.getMergedAreaName();
            String mergedAreaCode = role.getMergedAreaCode();
            String roleName = role.getRoleName();
            String roleCode = role.getRoleCode();
            StringResolver.resolve("");
            
            RoleInfo verifiedRole = new RoleInfo();
            verifiedRole.setAreaName(areaName);
            verifiedRole.setAreaCode(areaCode);
            verifiedRole.setRoleName(roleName);
            verifiedRole.setRoleCode(roleCode);
            verifiedRole.setRoleLevel(StringResolver.resolve(""));
            verifiedRole.setMergedAreaName(mergedAreaName);
            verifiedRole.setMergedAreaCode(mergedAreaCode);
            String targetLevel = verifiedRole.getRoleLevel();
            if (!StringResolver.resolve("").equals(targetLevel)) {
                throw new Exception(StringResolver.resolve(""));
            }
            UserSession.noOpSave(TAG,StringResolver.resolve(""));
            // The stored values come from the caller's role; they are the same strings copied into
            // verifiedRole above.
            setAreaName(role.getAreaName());
            setAreaCode(role.getAreaCode());
            setRoleName(role.getRoleName());
            setRoleCode(role.getRoleCode());
            LoginErrorHandler roleReport = new LoginErrorHandler(role);
            roleReport.setCallback(new LoginErrorHandler.LoginErrorCallback() {
                @Override
                public void onTokenUpdated(String token) {
                    
                }
                
                @Override
                public void onDismiss() {
                }
                
                @Override
                public void onCancel() {
                    // onCancel is the only path here that calls onComplete on the game's callback,
                    // and only when that callback is non-null.
                    if (callback!=null) {
                        callback.onComplete();
                    }
                }
                
                @Override
                public void onFailed(int code, String where, String message) {
                    // A plain failure shows a toast with the message; the game's callback is not
                    // told.
                    SdkManager2.this.sendMessage(message, 1);
                }
                
                @Override
                public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
                    if (callback != null) {
                       try {
                           // A detailed failure passes a resource message to onFailure; exceptions
                           // thrown by the game's callback are swallowed.
                           callback.onFailure(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
                       } catch (Exception ignored) {
                       }
                    }
                }
                
                @Override
                public void onStatus(int delta, String eventCode, boolean flag) {
                }
                
                @Override
                public void onMessage(String message) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder(SdkManager2.this.currentActivity).useDefaults()
                                                                                                        .setTitle(StringResolver.resolve(""))
                                                                                                        .setMessage(
                                                                                                                message)
                                                                                                        .setButton(
                                                                                                                StringResolver.resolve(""),
                                                                                                                new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The timestamps are reset before the host Activity is finished and
                            // the process exits.
                            SdkConstants.lastLoginTime = 0L;
                            SdkConstants.lastPayTime = 0L;
                            SdkConstants.lastShowTime = 0L;
                            currentActivity.finish();
                            java.lang.System.exit(0);
                        }
                    });
                    dialog.show();
                }
            });
            // The report runs asynchronously through its callback; channel reporting and
            // PopActivityService start right after, without waiting for its result.
            roleReport.start(this);
            getInstance().getChannelHelper().reportRoleInfo(role);
            PopActivityService.start(true);
        } catch (Exception e) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(currentActivity).useDefaults()
                                                                               .setTitle(StringResolver.resolve(""))
                                                                               .setMessage(e.getMessage())
                                                                               .setButton(StringResolver.resolve(""),
                                                                                          new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  try {
                      if (Looper.getMainLooper() == Looper.myLooper()) {
                          if (currentActivity != null) {
                              currentActivity.finish();
                          }
                      } else {
                          if (currentActivity != null) {
                              currentActivity.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      try {
                                          if (currentActivity != null) {
                                              currentActivity.finish();
                                          }
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }
                              });
                          }
                      }
                    } catch (Exception e1) {
                      e1.printStackTrace();
                    }
                    java.lang.System.exit(0);
                }
            });
            dialog.show();
        }
    }
    
    /**
     * Null users are ignored; otherwise it stores the auth token, user code and account code, and
     * the account code also becomes the channel helper's user unique id until clearAll blanks it.
     */
    public void saveLoginSession(UserRegister user) {
        if (StringUtil.isNull(user)) {
            return;
        }
        Logger.getInstance().debug(StringResolver.resolve(""), user);
        String authToken = user.getUserToken();
        String userCode = user.getUserCode();
        String accountCode = user.getAccountCode();
        PrefStore.getInstance().putString(StringResolver.resolve(""), authToken);
        PrefStore.getInstance().putString(StringResolver.resolve(""), userCode);
        PrefStore.getInstance().putString(StringResolver.resolve(""), accountCode);
        getChannelHelper().setUserUniqueId(accountCode);
    }

    /**
     * Stops the heartbeat service, hides the menu, clears all session data, sends the global
     * refresh broadcast and a type 7 broadcast on the given action. Because the method is
     * synchronized, the one-second sleep holds the lock, so login and other synchronized calls
     * wait until handleLaunch has been reached.
     */
    public synchronized void logout(String path)
    {
        stopHeartServices();
        MenuManager.getInstance().hide();
        clearAll();
        getInstance().sendRefreshBroadcast();
        AdvertHelper.sendBroadcast(path, 7, ApolloApplication.getAppContext());
        // handleLaunch starts again only when a stored boolean is true; otherwise logout ends
        // after the broadcasts.
        if (PrefStore.getInstance().getBoolean(StringResolver.resolve(""), false)) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handleLaunch(pendingCallback);
        }
    }
    
    /**
     * Toast failures are swallowed so a message that cannot be shown never breaks the callback
     * path that requested it.
     */
    public void sendMessage(String message, int duration) {
        try {
            Toaster.show(duration,message);
        } catch (Exception ignored) {
        }
    }
    
    /**
     * Before init, the callback gets code 12 and nothing else happens. After init, the callback is
     * stored for later results. When not ready, the startup dialog is re-shown only if loginStep
     * is 0, and code 12 is reported at once in both cases. Example: ready false and loginStep 3
     * gives code 12 without a dialog.
     */
    public synchronized void login(ResultCallback callback) {
        if(!initialized) {
        Bundle args = new Bundle();
        Logger.getInstance().warn(StringResolver.resolve(""),StringResolver.resolve(""));
        UserSession.noOpSave(TAG,StringResolver.resolve(""));
        if( LifecycleUtil.isAlive(callback)) {
                callback.onResult(12, args);
            }
        } else {
            UserSession.noOpSave(TAG,StringResolver.resolve("")
                                          + ready
                                          + StringResolver.resolve("")
                                          + loginStep);
            // The callback is stored before any branch, so every later result from the launch,
            // login flow, notices and notifyFailure goes to the most recent login caller.
            pendingCallback = callback;
            if (!ready) {
                if (loginStep == 0) {
                    showStartupDialog(currentActivity,initCallback);
                }
              if(LifecycleUtil.isAlive(callback)){
                  callback.onResult(12, new Bundle());
              }
            } else {
              // When the user-agreement flag is set, a second AccountStore marker decides between
              // the login flow and the game center; with no host Activity the game center cannot
              // open and code 12 is reported. When the flag is not set, the login flow starts
              // directly.
              if (AccountStore.isFlagSet()) {
                    UserSession.noOpSave(TAG,StringResolver.resolve(""));
                    if (AccountStore.isMarkerSet()) {
                        UserSession.noOpSave(TAG,StringResolver.resolve(""));
                        showLoginFlow();
                    } else {
                        UserSession.noOpSave(TAG,StringResolver.resolve(""));
                        Activity activity = getActivity();
                        if (activity != null) {
                            ActivityLauncher.openGameCenter(activity);
                        } else {
                          if (LifecycleUtil.isAlive(callback)) {
                              callback.onResult(12, new Bundle());
                          }
                        }
              }
          } else {
                    UserSession.noOpSave(TAG,StringResolver.resolve(""));
                    showLoginFlow();
          }
      }
  }
}
    
}
