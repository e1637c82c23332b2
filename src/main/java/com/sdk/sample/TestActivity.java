/*
 * Sample screen that drives the bridge stored on App: it fetches it, registers a callback, and
 * forwards every lifecycle method it overrides, plus activity results, new intents and back
 * presses, to it. Buttons wired in onCreate build a RoleInfo report, an OrderInfo payment or a
 * logout, while onInitClick and onLoginClick are public handlers taking a View. Results come back
 * through bridgeCallback, which mostly shows toasts. App.onCreate must have set the bridge field
 * before this activity reads it.
 */
package com.sdk.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.syrenor.plugin.bridge.ApolloBridge;
import com.syrenor.plugin.bridge.ApolloBridgeCallback;
import com.syrenor.plugin.model.ChannelUserInfo;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.RealNameInfo;
import com.syrenor.plugin.model.RoleInfo;
import com.sample.App;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends Activity {

    /**
     * Receives bridge results once registered in onCreate; five of its eight handlers show a long
     * toast on this activity.
     */
    ApolloBridgeCallback bridgeCallback = new ApolloBridgeCallback() {
        @Override
        public void onInitFinished() {
            Toast.makeText(TestActivity.this, "初始化成功", Toast.LENGTH_LONG).show();
        }


        @Override
        public void onPayCancel(String channelOrderId) {
            // Concatenating with an empty string turns a null order id into the text null rather
            // than passing null to the toast.
            Toast.makeText(TestActivity.this, "" + channelOrderId, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPaySuccess(String channelOrderId) {

        }

        @Override
        public void onPayFailure(String message, String channelOrderId) {

        }

        @Override
        public void onLoginFinished(ChannelUserInfo channelUserInfo) {
            System.out.println("登录成功");
            Toast.makeText(TestActivity.this, "登录成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onLoginFailure() {
            Toast.makeText(TestActivity.this, "登录失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onLogoutFinished() {
            Toast.makeText(TestActivity.this, "注销成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onRealNameResult(RealNameInfo realNameInfo) {
            // Only the age is read from the real-name result.
            System.out.println("onRealNameResult " + realNameInfo.getAge());
        }
    };



    /**
     * getApplication() must return an App, or this cast throws ClassCastException; the bridge is
     * null if App.onCreate has not assigned it.
     */
    private ApolloBridge getInstance(){
        return ((App)getApplication()).tssdkBridge;
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and intent go to the bridge unchanged, after the default
        // handling.
        getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity's default back handling is left entirely to the
        // bridge.
        getInstance().onBackPressed(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test);


        // Setting the callback first means it is already in place when the bridge's onCreate runs.
        getInstance().setCallback(bridgeCallback);

        getInstance().onCreate(this);

        //角色上报按钮点击
        findViewById(R.id.repot_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoleInfo info = new RoleInfo();
                info.setAreaCode("1115");                                    //游戏区服编码
                info.setAreaName("勇者大陆");                                //游戏区服名称
                info.setRoleCode("332211");                                        //游戏角色编码
                info.setRoleName("胖头鱼");                                     //游戏角色名称
                info.setRoleLevel("10");                                      //角色等级
                // Creation time in whole seconds since the epoch: 1700000000123 ms becomes
                // 1700000000.
                info.setRoleCreateDate(String.valueOf(System.currentTimeMillis() / 1000));     //角色创建时间
                info.setVipLevel("1");

                // Extra key-value strings attached to the report through setExpandInfo.
                HashMap<String, String> hash = new HashMap<String, String>();
                hash.put("RoleMsg", "拉叔呢年");
                hash.put("RoleDieTimes", "2017.01.01");
                hash.put("RoleOther", "巴拉巴拉");
                info.setExpandInfo(hash);

                getInstance().report(info);
            }
        });
        //支付按钮点击
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderInfo info = new OrderInfo();
                info.setAreaCode("1115");                                        //游戏区服编码
                info.setAreaName("勇者大陆");                                     //游戏区服名称
                info.setRoleCode("332211");                                        //游戏角色编码
                info.setRoleName("胖头鱼");                                        //游戏角色名称
                // The order number is the current time in milliseconds, so two taps in the same
                // millisecond give the same number.
                info.setCpOrderNo(String.valueOf(System.currentTimeMillis()));//CP订单号
                info.setOrderTitle("订单标题");                                     //订单标题
                info.setOrderRemark("订单描述");                                    //订单描述
                info.setItemCode("1672");                                        //计费代码（商品编号）
                info.setItemName("坐骑");                                             //商品名称
                info.setItemDesc("这是用来骑的");                                    //商品描述
                // Total matches unit price times amount, 1 × 1 = 1; nothing computes it, so
                // changing one value means keeping the others consistent by hand.
                info.setUnitPrice(1L);                                              //单价
                info.setAmount(1);                                                 //数量
                info.setTotalPrice(1L);                                              //总价
                info.setCallBackData("a=c&url=xxx&fff=%^");                        //上报的数据
                // The second argument is a separate millisecond timestamp read after the order
                // number, so the two can differ; the third is null.
                getInstance().pay(info, String.valueOf(System.currentTimeMillis()), null);
            }
        });

        //注销按钮点击
        findViewById(R.id.logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInstance().logout();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the default teardown, passing this activity so the bridge can release what it
        // holds for it.
        getInstance().onDestroy(this);
    }

    /**
     * Collects three string settings, with the flags as the strings true and false, and passes
     * them to init with this activity, the app key and the app id.
     */
    public  void onInitClick(View view){
        Map<String, String> params = new HashMap<>();
        params.put("SQ_SDK_AUTO_TOOL_BALL","true");
        params.put("SQ_SDK_AUTO_OPEN_LOGIN","false");
        params.put("SQ_SDK_CH_ID","YOUR_CHANNEL_ID");
        getInstance().init(this, "YOUR_APP_KEY", "YOUR_APP_ID", params);
    }

    /**
     * Login and showToolbar are both called from one click, login first.
     */
    public  void onLoginClick(View view){
        getInstance().login();
        getInstance().showToolbar();
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handed to the bridge after the default handling.
        getInstance().onNewIntent(intent);
    }

    /**
     * This and the following lifecycle overrides each call super first and then pass this activity
     * to the bridge method of the same name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getInstance().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getInstance().onStop(this);
    }



}
