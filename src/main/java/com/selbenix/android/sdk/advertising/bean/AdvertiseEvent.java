package com.selbenix.android.sdk.advertising.bean;

/**
 * Function points that isFunctionSupported can be asked about.
 */
public enum AdvertiseEvent {

    // 启动
    EVENT_APPLICATION_CREATE,

    // 初始化
    EVENT_INIT,

    // 恢复
    EVENT_RESUME,

    // 暂停
    EVENT_PAUSE,

    // 注册
    EVENT_REGISTER,

    // 登录
    EVENT_LOGIN,

    // 角色信息
    EVENT_REPORT_ROLE_INFO,

    // 订单
    EVENT_PURCHASE,

    // common
    EVENT_COMMON;
}
