/*
 * Callback that reports either completion or failure with a message string.
 */
package sdk.core.lib.main.callback;

public interface StatusCallback {
    /**
     * 成功
     */
    void onComplete();

    /**
     * 失败
     */
    void onFailure(String msg);
}
