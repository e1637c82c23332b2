/*
 * Connects a game's plugin bridge to the JLApi channel SDK, turning bridge calls into JLApi calls
 * and JLApi callbacks into bridge notifications. init must run first, because it stores the
 * Activity that login, logout, pay, report, back handling and activity results all pass to JLApi.
 * A successful login fills the inherited channelUserInfo and reports a real-name result. report
 * caches the role so that a later pay can fill in role level and server id.
 */
package com.pelsatra.sdk.wdeer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.syrenor.plugin.bridge.CommonApolloBridge;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.RealNameInfo;
import com.syrenor.plugin.model.RoleInfo;
import com.jl.sdk.common.ApiListenerInfo;
import com.jl.sdk.common.ExitListener;
import com.jl.sdk.common.InitListener;
import com.jl.sdk.common.JLApi;
import com.jl.sdk.common.UserApiListenerInfo;
import com.jl.sdk.model.LoginMessageinfo;
import com.jl.sdk.model.PaymentInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WDeerSDK extends CommonApolloBridge {

    //应用ID,建议放在strings.xml
    public int AppID = 1289;
    //应用AppKey,建议放在strings.xml
    public String AppKey = "YOUR_APP_KEY";

    /**
     * Set only in init. Until then it is null, and every JLApi call that uses it receives null.
     */
    private Activity mainActivity = null;

    private void log(String logstr) {
        Log.i("===wdeer====", logstr);
    }


    /**
     * 将要执行渠道的Application的onCreate方法
     */
    @Override
    public void applicationOnCreate(Application application) {

    }

    @Override
    public void init(Activity activity, String channel, String subchannel, Map gameConfig) {
        log("init" + activity);
        super.init(activity, channel, subchannel, gameConfig);
        mainActivity = activity;
        // The adapter hears of initialisation only through sendInitFinished on Success. The fail
        // branch only logs, so no init-finished notice is sent when it fails.
        JLApi.initInterface(mainActivity, AppID, AppKey, new InitListener() {
            @Override
            public void Success(String s) {
                log("初始化成功");
                sendInitFinished();
            }

            @Override
            public void fail(String s) {
                log("初始化失败");
            }
        });

        // When the user logs out from the channel's own UI, login is called again so the login
        // screen comes back, and no logout notice is sent to the adapter.
        JLApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object o) {
                //此处cp处理退出登录接口
                login();//登出之后重新显示登录界面
            }
        });

    }

    @Override
    public void login() {
        log("====login===");
        // The outcome arrives asynchronously in onSuccess. A null object, or a result other than
        // "success", ends in onLoginFailure, and only when apolloBridgeCallback is set.
        JLApi.login(mainActivity, AppID, AppKey, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object object) {
                //注意：请设置是否获取实名认证
                if (object != null) {
                    LoginMessageinfo loginMessageinfo = (LoginMessageinfo) object;
                    String result = loginMessageinfo.getResult();//登录状态
                    String msg = loginMessageinfo.getMsg();//登录提示
                    String gametoken = loginMessageinfo.getGametoken();
                    String time = loginMessageinfo.getTime();
                    //用户账号
                    String uid = loginMessageinfo.getUid();
                    String sessid = loginMessageinfo.getSessid();
                    log("登录结果:" + result + "|msg" + msg + "|time" + time + "|uid" + uid);

                    // 调用 sendLoginFinished 通知 adapter 用户登录完成
                    if ("success".equals(result)) {
                        log("登录成功");
                        // Cleared before filling, so fields from an earlier login cannot carry
                        // over to this user.
                        channelUserInfo.clear();
                        channelUserInfo.setChannelUserToken(gametoken);// 渠道用户 Token
                        channelUserInfo.setChannelUID(uid);// 渠道用户id
                        //扩展信息
                        Map<String, String> expandInfo = new HashMap<String, String>();
                        expandInfo.put("time", time);
                        expandInfo.put("sessid", sessid);
                        channelUserInfo.setExpandInfo(expandInfo);
                        sendLoginFinished(channelUserInfo);

                        //通知插件实名认证完成
                        RealNameInfo realNameInfo = new RealNameInfo();
                        // Sent straight after the login notice with age -1 and flag 0L. The
                        // channel login result carries no real-name data here.
                        realNameInfo.setAge(-1);
                        realNameInfo.setIsRealName(0L);

                        if (apolloBridgeCallback != null){
                            apolloBridgeCallback.onRealNameResult(realNameInfo);
                        }

                    } else {
                        log("登录失败");
                        // 登录失败时使用的回调接口，通知插件登录失败，没有扩展信息的，只需要成功和失败两个回调即可
                        if (apolloBridgeCallback != null) {
                            apolloBridgeCallback.onLoginFailure();
                        }
                    }
                } else {
                    log("登录失败");

                    if (apolloBridgeCallback != null) {
                        apolloBridgeCallback.onLoginFailure();
                    }
                }
            }
        });
    }

    @Override
    public void logout() {
        log("====logout===");
        // sendLogoutFinished follows right away, without waiting for any result from
        // switchAccount.
        JLApi.switchAccount(mainActivity);

        sendLogoutFinished();
    }

    @Override
    public void switchAccount() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The channel receives mainActivity, not an Activity passed in here.
        JLApi.onActivityResult(mainActivity, requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Always returns true, so the back press is consumed and the channel's exit flow decides.
        // ExitSuccess ends the process with System.exit(0), and fail leaves the game running.
        JLApi.exit(mainActivity, new ExitListener() {
            @Override
            public void ExitSuccess(String s) {

                System.exit(0);
            }

            @Override
            public void fail(String s) {

            }
        });
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
        // Each lifecycle hook runs the superclass step first and then forwards the same Activity
        // to JLApi.
        super.onCreate(activity);
        JLApi.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        JLApi.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JLApi.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        JLApi.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        JLApi.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        JLApi.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        JLApi.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        JLApi.onStop(activity);
    }

    //正常模板的角色上报
    private RoleInfo roleInfo = null;

    @Override
    public void pay(OrderInfo orderInfo, String attach, String extend) {
        log("====pay=====");


        super.pay(orderInfo, attach, extend);
        PaymentInfo payinfo = new PaymentInfo();

        payinfo.setAppid(AppID);
        payinfo.setAppKey(AppKey);
        payinfo.setAgent("");
        // Divides by 100 and formats to two decimals. For example, 1999 becomes "19.99" and 600
        // becomes "6.00". Locale.ENGLISH keeps the decimal point a dot whatever the device locale
        // is.
        String amount = String.format(Locale.ENGLISH, "%.2f", orderInfo.getTotalPrice() / 100f);
        payinfo.setAmount(amount);
        // attach fills both the bill number and the extra info.
        payinfo.setBillno(attach);
        payinfo.setExtrainfo(attach);
        payinfo.setSubject(orderInfo.getOrderTitle());
        payinfo.setIstest("");
        payinfo.setRoleid(orderInfo.getRoleCode());
        payinfo.setRolename(orderInfo.getRoleName());
        if (roleInfo != null) {
            payinfo.setRolelevel(roleInfo.getRoleLevel());
            payinfo.setServerid(roleInfo.getAreaCode());
        }
        payinfo.setUid("");

        // A non-null result counts as paid and reports cpOrderNo through sendPaySuccess. A null
        // result counts as a cancel, which is reported only when apolloBridgeCallback is set.
        JLApi.payment(mainActivity, payinfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object object) {

                if (object != null) {
                    log("充值界面关闭" + object.toString());
                    sendPaySuccess(orderInfo.getCpOrderNo()); // 参数为透传字段cpOrderNo

                } else if (apolloBridgeCallback != null) {
                    apolloBridgeCallback.onPayCancel(orderInfo.getCpOrderNo());
                }
            }
        });



    }

    @Override
    public void report(RoleInfo roleInfo) {
        log("====report=====");
        // Cached before the JLApi call so that a later pay sees this role even if the call below
        // throws.
        this.roleInfo = roleInfo;
        // 角色上报接口
        JLApi.setExtData(mainActivity, "levelUp", roleInfo.getRoleCode(), roleInfo.getRoleName(), roleInfo.getRoleLevel(), roleInfo.getAreaCode(), roleInfo.getAreaName(), roleInfo.getGoldValue(), roleInfo.getVipLevel(), roleInfo.getPartyName(), "0", "0");

    }
}
