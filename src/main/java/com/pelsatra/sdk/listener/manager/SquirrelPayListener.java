package com.pelsatra.sdk.listener.manager;

/**
 * 支付监听。
 */
public interface SquirrelPayListener {

    /**
     * 支付成功，返回orderNo
     * @param orderNo
     */
    void onPaySuccess(String orderNo);

    /**
     * 支付取消
     * @param orderNo
     */
    void onPayCancel(String orderNo);

    /**
     * 支付失败，errorCode：返回的错误码
     * errorMsg: 错误信息
     * @param errorCode
     * @param errorMsg
     */
    void onPayFailure(String errorCode, String errorMsg);
}
