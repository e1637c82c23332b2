package com.pelsatra.sdk.listener.manager;

/**
 * 注销监听。
 */
public interface SquirrelLogoutListener {

    /**
     * 注销成功
     */
    void onLogoutSuccess();

    /**
     * 注销失败
     * @param msg
     */
    void onLogoutFailure(String msg);

}
