/*
 * Events the bridge reports back to its caller; CommonApolloBridge sends them only after
 * setCallback has supplied a non-null callback.
 */
package com.syrenor.plugin.bridge;

import com.syrenor.plugin.model.ChannelUserInfo;
import com.syrenor.plugin.model.RealNameInfo;

/**
 * apollo接口回调接口
 */
public interface ApolloBridgeCallback {

  /**
   * 初始化完成
   */
  void onInitFinished();

  /**
   * 登陆完成
   */
  void onLoginFinished(ChannelUserInfo channelUserInfo);

  /**
   * 登录失败
   */
  void onLoginFailure();

  /**
   * 注销完成
   */
  void onLogoutFinished();

  /**
   * 支付完成
   */
  void onPaySuccess(String channelOrderId);

  void onPayFailure(String message, String channelOrderId);

  void onPayCancel(String channelOrderId);

  /**
   * Also sent with RealNameInfo.createUnRealName() by sendUnRealNameResult.
   */
  void onRealNameResult(RealNameInfo realNameInfo);
}
