/*
 * Loads an encrypted asset config that gives a channel, an app key, an SDK id, prefixed extra keys
 * and the class name of an IAdvertisePutting implementation. It then forwards lifecycle and game
 * events to that implementation: init, application create, pause/resume, register, login,
 * purchase, role info and user id. getPutting loads the config lazily on first use. Channel, app
 * key and SDK id fall back to PrefStore values saved by an earlier load. For register, init and
 * purchase, a Reporter also sends a server report when a channel is known and the implementation
 * reports the event as supported.
 */
package advert.putting;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.syrenor.android.utils.app.ApolloApplication;
import com.selbenix.android.sdk.advertising.bean.AdvertiseEvent;
import com.selbenix.android.sdk.advertising.bean.AdvertsePurchase;
import com.selbenix.android.sdk.advertising.bean.AdvertseRoleInfo;
import com.selbenix.android.sdk.advertising.listener.IAdvertisePutting;
import com.zenranor.android.sdk.entity.RoleInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.platform.sdk.core.StringResolver;
import core.platform.lib.base.service.net.request.Reporter;
import app.common.lib.config.Flags;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.CryptoUtil;
import app.core.common.util.StringUtil;
import app.core.common.util.ThreadPoolManager;

public class AdvertisePutting {



    /**
     * Filled by loadConfig with prefixed keys that have valid values, then handed unchanged to the
     * implementation's init and applicationCreate.
     */
    private  final  Map<String,String>  extras=new HashMap<>();
    private  String channel;
    private String  appKey;
    private String sdkId;
    private IAdvertisePutting putting;
    public static final String  fileName= StringResolver.resolve("");
    private static final String decryptKey=StringResolver.resolve("");
    /**
     * State 1 is also set when the asset is missing or unreadable, because the read loop then
     * leaves the builder empty. That state and state 2 are never retried, even if no
     * implementation class was named.
     */
    private int  loadState;//0 not loaded 1 empty config 2 loaded 3 load failed

    private AdvertisePutting(){

    }

    /**
     * Reloads only while nothing has been loaded (state 0) or the last parse failed (state 3) and
     * no implementation exists. State stays 0 if the context or AssetManager is null, so the next
     * call tries again. Being synchronized, concurrent pool-thread calls from init and
     * onApplicationCreate load the config only once.
     */
    private synchronized IAdvertisePutting getPutting() {
        if( ( loadState==0  ||  loadState==3 ) &&  putting==null ) {
            Context context=  ApolloApplication.getAppContext();
            loadConfig(context);
        }
        return putting;
    }

    private  String  getAppKey(){
        // Served from the field once valid; otherwise it is re-read from PrefStore on each call,
        // so an empty stored value costs a lookup every time.
        if( StringUtil.isValid(appKey)){
            return  appKey;
        }
        appKey = PrefStore.getInstance().getString(StringResolver.resolve(""), "");
        return appKey;
    }


    private  String getChannel(){
        if( StringUtil.isValid(channel)){
            return  channel;
        }
        channel= PrefStore.getInstance().getString(StringResolver.resolve(""), "");
        return channel;
    }
    public static AdvertisePutting  create(){
        return  new AdvertisePutting();
    }
    /**
     *  加载广告类型
     */
    private  void  loadConfig(Context context){
        if( context!=null ){
            AssetManager assetManager =  context.getAssets();
            if( assetManager!=null){
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader reader = null;
                try {
                    // readLine strips line breaks, so the lines are joined with no separator. Any
                    // read error is printed, and whatever was read before it is kept.
                    InputStream inputStream = assetManager.open(fileName);
                    reader = new BufferedReader(new InputStreamReader(inputStream, StringResolver.resolve("")));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if( StringUtil.isNotEmpty(stringBuilder)){
                    String  str=stringBuilder.toString();
                    // The joined text is decrypted with decryptKey before JSON parsing.
                    str= CryptoUtil.decryptBytesToString(str,decryptKey);
                    try {
                        // A JSON error, or a failure to load or create the named class, sets state
                        // 3 so the next getPutting retries. Extras already stored stay in the map.
                        JSONObject  jsonObject =new JSONObject( str);
                        Iterator iterator = jsonObject.keys();
                        if( iterator!=null){
                            while( iterator.hasNext()){
                                String  key= (String)iterator.next();
                                String  value=  jsonObject.optString(key);
                                if( StringUtil.isValid(value) ){
                                    if( StringUtil.isValid(key) && key.startsWith(StringResolver.resolve(""))){
                                        extras.put(key,value);
                                    }
                                }
                            }
                        }
                        String  channelStr =jsonObject.optString(StringResolver.resolve(""));
                        String  appKeyStr =jsonObject.optString(StringResolver.resolve(""));;
                        String  sdkIdStr=jsonObject.optString(StringResolver.resolve(""));;
                        // App key and SDK id are saved only when the channel is valid. The sdkId
                        // field is not set here, so getSdkId later reads the saved value from
                        // PrefStore.
                        if( StringUtil.isValid(channelStr) ){
                            channel=channelStr;
                            appKey=appKeyStr;
                            PrefStore.getInstance().putString(StringResolver.resolve(""),channel);
                            PrefStore.getInstance().putString(StringResolver.resolve(""),appKey);
                            PrefStore.getInstance().putString(StringResolver.resolve(""),sdkIdStr);
                        }
                        String  className =jsonObject.optString(StringResolver.resolve(""));
                        if( StringUtil.isValid(className )){
                            // newInstance needs an accessible no-arg constructor; a missing class
                            // or a ClassCastException from the cast lands in the catch below.
                            putting= (IAdvertisePutting)Class.forName(className).newInstance();
                        }
                        this.loadState=2;
                    }catch (Exception e){
                        e.printStackTrace();
                        this.loadState=3;
                    }
                }else{
                    this.loadState=1;
                }
            }
        }
    }
    /**
     * 是否支持某项事件分发
     */
    private  boolean  isEventSupported(AdvertiseEvent   advertiseEvent){
        // True only when a channel is known and an implementation is loaded, and the
        // implementation reports support for that event.
        String  channel=getChannel();
        if( StringUtil.isValid(channel)){
            IAdvertisePutting putting=getPutting();
            if( putting!=null){
                return  putting.isFunctionSupported( advertiseEvent );
            }
        }
        return  false;
    }

    /**
     * 手动反馈页面pause事件
     */
    public void onActivityPause(Activity activity) {
        IAdvertisePutting  putting=getPutting();
        if( putting !=null ){
            putting.onPause(activity );
        }
    }
    /**
     * 手动反馈页面resume事件
     */
    public void onActivityResume(Activity activity ) {
        IAdvertisePutting  putting=getPutting();
        if(  putting !=null ){
            putting.onResume( activity );
        }
    }
    /**
     *  游戏用户注册
     */
    public void  reportRegister(){
        // The implementation is notified first, even without a channel. The server report follows
        // only if the event is supported.
        IAdvertisePutting  putting=getPutting();
        if( putting!=null ){
            putting.onEventRegister();
        }
        boolean supported=isEventSupported( AdvertiseEvent.EVENT_REGISTER);
        if( supported ){
            Reporter  reporter=new Reporter(this);
            reporter.reportRegister(getChannel());
        }
    }
    /**
     *  游戏用户登录
     */
    public void  reportLogin(){
        IAdvertisePutting  putting=getPutting();
        if( putting!=null ){
            putting.onEventLogin();
        }
    }

    public   String getSdkId(){
        if( StringUtil.isValid(sdkId)){
            return  sdkId;
        }
        sdkId = PrefStore.getInstance().getString(StringResolver.resolve(""), "");
        return sdkId;
    }



    /**
     * 初始化方法
     */
    public void init(final Activity activity ){
        // Runs on the thread pool, so config loading, decryption and implementation init stay off
        // the caller's thread, and this method returns at once. The Flags result is passed
        // inverted as the fifth argument.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IAdvertisePutting  putting=getPutting();
                if( putting!=null ){
                    putting.init( activity, getChannel(), getAppKey( ), getSdkId(), !Flags.isEnabled(),extras);
                }
                boolean   supported=isEventSupported(  AdvertiseEvent.EVENT_INIT );
                if( supported ){
                    Reporter reporter=new Reporter(AdvertisePutting.this);
                    reporter.reportInit(getChannel());
                }
            }
        });
    }
    /**
     * 初始化方法
     */
    public void onApplicationCreate(final Application application){
        // Also asynchronous. Unlike init it passes no flag and sends no server report.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IAdvertisePutting  putting=getPutting();
                if( putting!=null ){
                    putting.applicationCreate(application ,getChannel(), getAppKey( ), getSdkId(),extras);
                }
            }
        });
    }
    /**
     *  游戏用户购买
     */
    public void  reportPurchase( final AdvertsePurchase      advertsePurchase){
        IAdvertisePutting  putting=getPutting();
        if( putting!=null ){
            putting.onEventPurchase(advertsePurchase);
        }
        boolean supported=isEventSupported( AdvertiseEvent.EVENT_PURCHASE);
        if( supported ){
            Reporter  reporter=new Reporter(this);
            String   channelStr=getChannel();
            // The amount is sent as its String.valueOf form and the result as a flag string: a
            // successful payment sends "1", a failed one "0".
            String   payTotalMoney=String.valueOf(advertsePurchase.getPayTotalMoney());
            String  resultMsg=  String.valueOf(  advertsePurchase.isPayResult()?1:0);
            reporter.reportPurchase(channelStr,payTotalMoney,resultMsg);
        }
    }
    /**
     * 上报角色信息
     * @param roleInfo  角色信息
     */
    public void  reportRoleInfo( final RoleInfo   roleInfo ){
        // The role fields are copied into the SDK bean before getPutting is called, so the copy
        // runs even when no implementation is loaded.
        AdvertseRoleInfo  advertseRoleInfo=new     AdvertseRoleInfo();
        advertseRoleInfo.setRoleCode(     roleInfo.getRoleCode());
        advertseRoleInfo.setRoleName(roleInfo.getRoleName());
        advertseRoleInfo.setAreaCode(roleInfo.getAreaCode());
        advertseRoleInfo.setAreaName(roleInfo.getAreaName());
        advertseRoleInfo.setRoleLevel(   roleInfo.getRoleLevel());
        IAdvertisePutting   putting=getPutting();
        if( putting!=null ){
            putting.onReportRoleInfo(advertseRoleInfo);
        }
    }

    public void setUserUniqueId(String userId){
        IAdvertisePutting   putting = getPutting();
        if( putting!=null ){
            // An id that fails StringUtil.isValid is sent as "", so the implementation never gets
            // null from this method.
            if( StringUtil.isValid(   userId ) ){
                putting.setUserUniqueId(userId);
            }else{
                putting.setUserUniqueId("");
            }
        }
    }
}
