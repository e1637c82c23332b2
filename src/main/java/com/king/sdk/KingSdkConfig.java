package com.king.sdk;

/**
 * 由各个游戏商根据自己的情况设置
 */
public class KingSdkConfig {
    /**
     * 是否允许竖屏，可以根据自己需要调整
     */
    public static boolean allowPORTRAIT =true;
    /**
     * 触屏点击小圆点后，点击其它区域是否关闭
     */
    public static boolean touchOUTSIDE =false;
}
