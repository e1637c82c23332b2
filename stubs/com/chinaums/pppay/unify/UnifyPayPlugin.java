package com.chinaums.pppay.unify;

import android.content.Context;

/**
 * Stand-in for ChinaUMS unify pay (a vendor SDK not to be had). Each request is answered at once through the
 * listener, always unpaid.
 */
public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static final String CODE = "unpaid";
    private static final String INFO = "{\"resultMsg\":\"unpaid\"}";
    public static UnifyPayRequest lastRequest;
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
        if (listener != null) {
            listener.onResult(CODE, INFO);
        }
    }
}
