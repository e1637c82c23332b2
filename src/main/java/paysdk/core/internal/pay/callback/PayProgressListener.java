package paysdk.core.internal.pay.callback;

/** Progress and result of a web pay page (PayWebController, WebPayLoader). */
public interface PayProgressListener {
    void onResultCode(int code);

    void onMessage(String msg);

    void onFinish();
}
