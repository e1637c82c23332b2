package com.king.sdk;

import android.app.Activity;
import android.content.Context;

import com.king.sdk.model.KingPayment;
import com.king.sdk.model.KingRole;
import com.king.sdk.model.KingUserLoginResponse;
import com.king.sdk.util.PropertiesUtil;

import java.io.IOException;
import java.util.Properties;

/**
 * sdk主类
 */
public class KingSdk extends KingSdkBase {
    /**
     * Set only after init finishes without an exception. Gates buyItem, login and reportRole.
     */
    private boolean isInit;
    /**
     * 是否启用MultiDex
     */
    private boolean isMultiDex;

    /**
     * 是否调试模式
     */
    private boolean isDebug = false;
    /**
     * 平台sdk
     */
    private KingSdkBase sdkPlugin;

    private static KingSdk sdkInstance;

    /**
     * Lazily creates the single instance under a class lock.
     */
    public static KingSdk getInstance(){
        if(sdkInstance==null){
            synchronized (KingSdk.class){
                if(sdkInstance==null){
                    sdkInstance=new KingSdk();
                }
            }
        }
        return sdkInstance;
    }

    /**
     * 私有构造，不允许外部构造
     */
    private KingSdk() {
    }

    /**
     * 初始化配置文件
     * @param context
     * @throws IOException
     */
    private void initManifestProperty(Context context) throws IOException {
        //已经初始化了
        if(getSdkManifest()!=null){
            return;
        }
        // Reads assets/king_sdk_config.properties. A missing file throws IOException and makes
        // init fail.
        Properties manifest = PropertiesUtil.getProperties(context, "king_sdk_config");
        //保存配置
        setSdkManifest(manifest);
        // If a key is absent, the field keeps its default of false.
        if (manifest.containsKey("IsMultiDex")) {
            this.isMultiDex = Boolean.parseBoolean(manifest.getProperty("IsMultiDex"));
        }
        if (manifest.containsKey("Debug")) {
            this.isDebug = Boolean.parseBoolean(manifest.getProperty("Debug"));
        }
    }

    /**
     * 初始化平台sdk
     * @param context
     */
    private void initPlugin(Context context) {
        // Cleared first, so a failed load leaves no plugin and calls fall back to the no-plugin
        // replies.
        sdkPlugin = null;
        if (!getSdkManifest().containsKey("Plugin")) {
            return;
        }
        String sdkPluginName = getSdkManifest().getProperty("Plugin");
        log("Sdk Plugin Init ->" + sdkPluginName);
        try {
            // Plugin holds a fully qualified class name, and that class needs a public no-arg
            // constructor.
            KingSdkBase plugin = (KingSdkBase)Class.forName(sdkPluginName).newInstance(); // CAN THROW AN EXCEPTION
            // The plugin shares this SDK's own Properties object.
            plugin.setSdkManifest(getSdkManifest());
            plugin.init(context, new KingSdkListener<String>(){
                @Override
                public void callback(int status,String result) {
                    if(status!=KingSdkStatusCode.SUCCESS){
                        // A failed plugin init is only logged, with an empty message. The plugin
                        // is still kept.
                        error("",null);
                    }
                }
            });
            sdkPlugin = plugin;
        }catch (Exception e) {
            // Load errors are caught here, so init still reports success, just without a plugin.
            error(e.toString(),e);
        }
    }

    /**
     * 支付，由外部调用
     * @param context
     * @param paymentInfo
     * @param listener
     */
    public void buyItem(final Context context,final KingPayment paymentInfo, final KingSdkListener<String> listener){
        log("KingSdk buyItem..");
        if(!isInit){
            if(listener!=null){
                listener.callback(KingSdkStatusCode.FAILURE,"KingSdk not init");
            }
            return;
        }
        if(this.sdkPlugin==null){
            log("no sdk plugin");
            if (listener != null) {
                listener.callback(KingSdkStatusCode.SUCCESS,"buyItem success,but no sdk plugin");
            }
            return;
        }
        ((IPayment)this.sdkPlugin).buyItem(context, paymentInfo, listener);
    }

    @Override
    public void init(Context context, final KingSdkListener<String> listener) {
        // A repeat call returns without invoking the listener.
        if(isInit){
            return;
        }
        try {
            log("KingSdk init..");
            //初始化配置
            initManifestProperty(context);
            //初始化平台sdk
            initPlugin(context);
            isInit = true;
        } catch (Exception e) {
            error("KingSdk init error:"+e,e);
            if(listener!=null){
                listener.callback(KingSdkStatusCode.FAILURE,"KingSdk init failure");
            }
            return;
        }
        // The listener fires after isInit is set and outside the try, so it may call buyItem or
        // login straight away, and an exception it throws is not reported as an init failure.
        if(listener!=null){
            listener.callback(KingSdkStatusCode.SUCCESS,"KingSdk init success");
        }
    }

    @Override
    public void initActivity(Activity activity, final KingSdkListener<String> listener) {
        // Does not check isInit. With no plugin it only reports success.
        if (this.sdkPlugin != null) {
            this.sdkPlugin.initActivity(activity, listener);
            return;
        }
        if (listener != null) {
            listener.callback(KingSdkStatusCode.SUCCESS,"KingSdk no platform plugin");
        }
    }

    /**
     * 登录，由外部调用
     * @param context
     * @param listener
     */
    public void login(final Context context, final KingSdkListener<KingUserLoginResponse> listener) {
        log("KingSdk login..");
        if(!isInit){
            if(listener!=null){
                listener.callback(KingSdkStatusCode.FAILURE,new KingUserLoginResponse(KingSdkStatusCode.FAILURE,"KingSdk not init"));
            }
            return;
        }
        if(this.sdkPlugin==null){
            log("no sdk plugin");
            if (listener != null) {
                // With no plugin, a fixed test user and session are returned as success.
                KingUserLoginResponse kingUserLoginResponse=new KingUserLoginResponse(KingSdkStatusCode.SUCCESS,"login success,but no sdk plugin");
                kingUserLoginResponse.setUserId("kingtest001");
                kingUserLoginResponse.setSession("session001");
                listener.callback(KingSdkStatusCode.SUCCESS,kingUserLoginResponse);
            }
            return;
        }
        ((ILogin)this.sdkPlugin).login(context,null, listener);
    }

    public void reportRole(final Context context, final KingRole roleInfo, KingSdkListener<String> listener) {
        log("KingSdk report roleInfo..");
        if (!this.isInit) {
            if (listener != null) {
                listener.callback(KingSdkStatusCode.FAILURE,"KingSdk not init");
            }
            return;
        }
        if (this.sdkPlugin == null) {
            log("no sdk plugin");
            if (listener != null) {
                listener.callback(KingSdkStatusCode.SUCCESS,"reportRoleInfo success,but no sdk plugin");
            }
            return;
        }

        ((IReporter)this.sdkPlugin).reportRole(context, roleInfo, (status,result)->{
            if (listener != null) {
                if(status==KingSdkStatusCode.SUCCESS){
                    listener.callback(status,result);
                }else{
                    listener.callback(status,result);
                }
            }
        });

    }
}
