/*
 * Listener for three SDK lifecycle events: login, logout and initialization.
 */
package sdk.core.lib.main.callback;

public interface SdkEventListener {

    /**
     * 登录事件
     */
    void onLogin();

    /**
     * 退出事件
     */
    void onLogout();

    /**
     * 初始化事件
     */
    void onInit();
}
