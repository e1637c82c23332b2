package com.syrenor.plugin.bridge;

import android.app.Activity;
import android.app.Application;

import com.syrenor.plugin.model.ChannelUserInfo;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.RoleInfo;

import java.util.Map;

/**
 * apollo接口,继承ApolloActivityBridge
 */
public interface ApolloBridge extends ApolloActivityBridge {

  /**
   * 获取sdk build
   *
   * @return build
   */
  String getSdkBuild();

  /**
   * 获取sdk version
   *
   * @return version
   */
  String getSdkVersion();

  /**
   * SDK 初始化 - 在application中调用
   */
  void applicationOnCreate(Application app);

  /**
   * 初始化
   *
   * @param activity 当前activity
   * @param extras 扩展参数
   */
  void init(Activity activity, String cpName, String cpKey, Map extras);

  /**
   * 登录接口
   */
  void login();

  /**
   * 切换账号接口
   */
  void switchAccount();

  /**
   * 退出接口
   */
  void logout();

  /**
   * Ends the game. The shared bases route this through back-press handling.
   */
  void exit();

  void recharge();

  /**
   * Returns the user info object held by the bridge.
   */
  ChannelUserInfo getUserInfo();

  /**
   * 购买商品
   */
  void pay(OrderInfo orderInfo, String orderId, String sign);

  void report(RoleInfo roleInfo);

  /**
   * The single receiver of result events. The shared base drops events while none is set.
   */
  void setCallback(ApolloBridgeCallback callback);

  /**
   * The shared base implements show and hide as no-ops.
   */
  void showToolbar();

  void hideToolbar();

}
