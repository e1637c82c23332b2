package com.chinaums.pppay.unify;

import android.content.Context;

/**
 * Stand-in for ChinaUMS unify pay (a vendor SDK not to be had). Each request is answered at once through the
 * listener: unpaid, unless a test has set the answer with {@link #answer}.
 */
public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static String code = "unpaid";
    private static String info = "{\"resultMsg\":\"unpaid\"}";
    public static UnifyPayRequest lastRequest;
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public static void answer(String resultCode, String resultInfo) {
        code = resultCode;
        info = resultInfo;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
        if (listener != null) {
            listener.onResult(code, info);
        }
    }
}
