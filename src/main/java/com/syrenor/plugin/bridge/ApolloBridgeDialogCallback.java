package com.syrenor.plugin.bridge;

import android.view.View;

/**
 * 显示弹窗接口
 */
public interface ApolloBridgeDialogCallback {

  /**
   * @return 是否支持展示弹窗
   */
  boolean isSupport();

  /**
   * 展示弹窗提示
   */
  void onShowDialog(String title, String message, String positive, View.OnClickListener positiveListener, String negative, View.OnClickListener negativeListener);
}
