package com.pelsatra.sdk.listener.manager;

/**
 * SDK初始化监听。
 */
public interface SquirrelInitListener {
    /**
     * 初始化成功
     */
    void onInitSuccess();

    /**
     * 初始化失败，错误信息msg。
     * @param msg
     */
    void onInitFailure(String msg);

}
