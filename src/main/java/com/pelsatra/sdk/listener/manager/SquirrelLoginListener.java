package com.pelsatra.sdk.listener.manager;

import com.syrenor.plugin.model.LoginResponse;

/**
 * 登陆监听。
 */
public interface SquirrelLoginListener {

    /**
     * 登陆成功，返回LoginResponse实体
     * @param loginResponse
     */
    void onLoginSuccess(LoginResponse loginResponse);

    /**
     * 登陆失败，错误信息msg。
     * @param msg
     */
    void onLoginFailure(String msg);
}
