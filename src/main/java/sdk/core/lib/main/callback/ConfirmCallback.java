/*
 * Callback with two outcomes: the user either cancels or confirms.
 */
package sdk.core.lib.main.callback;

public interface ConfirmCallback {
    /**
     * 取消
     */
    void onCancel();

    /**
     * 确认
     */
    void onConfirm();
}
