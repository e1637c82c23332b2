package com.syrenor.plugin.bridge;

/**
 * apollo 对接使用的常量
 */
public final class ApolloBridgeConstants {

  /**
   * 屏幕方向竖屏
   */
  public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

  /**
   * 屏幕方向横屏
   */
  public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;

  /**
   * 屏幕方向自动竖屏
   */
  public static final int SCREEN_ORIENTATION_SENSOR_PORTRAIT = 3;

  /**
   * 屏幕方向自动横屏
   */
  public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 4;
}
