/*
 * Defines the contract for each advertising-platform adapter. It covers startup through
 * applicationCreate and init, the onResume and onPause lifecycle hooks, and reporting of login,
 * registration, purchase, role info and custom events. isFunctionSupported reports whether an
 * adapter handles a given AdvertiseEvent. getType returns the platform identifier, and an
 * IAdvertiseDevice supplies the open ID.
 */
package com.selbenix.android.sdk.advertising.listener;

import android.app.Activity;
import android.app.Application;

import com.selbenix.android.sdk.advertising.bean.AdvertiseEvent;
import com.selbenix.android.sdk.advertising.bean.AdvertsePurchase;
import com.selbenix.android.sdk.advertising.bean.AdvertseRoleInfo;

import java.util.Map;

public interface IAdvertisePutting {

    // 获取平台标识
    int getType();

    // 获取设备唯一识别Id
    String getDeviceId();

    // 设置设备
    void setAdvertiseDevice(IAdvertiseDevice advertiseDevice);

    // 初始化
    void init(Activity activity, String appId, String appKey, String channelId, boolean isDebug, Map<String, String> extraParams);

    // 启动
    void applicationCreate(Application application, String appId, String appKey, String chanelId, Map<String, String> extraParams);

    // 是否支持该功能点
    boolean isFunctionSupported(AdvertiseEvent event);

    // 通用事件
    void onEvent(String eventId, Map<String, String> params);

    // 登录
    void onEventLogin();

    // 注册
    void onEventRegister();

    // 支付
    void onEventPurchase(AdvertsePurchase purchase);

    // 用户属性
    void onReportRoleInfo(AdvertseRoleInfo roleInfo);

    // 用户唯一标识
    void setUserUniqueId(String uniqueId);

    // 生命周期
    void onResume(Activity activity);

    // 生命周期
    void onPause(Activity activity);

}
