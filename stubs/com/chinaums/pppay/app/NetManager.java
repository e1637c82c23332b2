package com.chinaums.pppay.app;

import android.content.Context;

import com.chinaums.pppay.net.a;
import com.chinaums.pppay.net.action.RemoteQuickPayAction;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ChinaUMS quick-pay SDK (not to be had): its server. Each request is answered at once with
 * errCode "0000", except quick pay, which answers unpaid; a test sets other answers with {@link #answer}.
 */
public class NetManager {
    public enum TIMEOUT { FAST, SLOW }

    public static final List<Object> sent = new ArrayList<>();
    private static final Map<Class<?>, String[]> answers = new HashMap<>();

    static {
        answer(RemoteQuickPayAction.Response.class, "unpaid", "unpaid");
    }

    public static void answer(Class<? extends BaseResponse> type, String errCode, String errInfo) {
        answers.put(type, new String[]{errCode, errInfo});
    }

    public static void a(Context context, Object request, TIMEOUT timeout, Class<? extends BaseResponse> type, a callback) {
        a(context, request, timeout, type, false, callback);
    }

    public static void a(Context context, Object request, TIMEOUT timeout, Class<? extends BaseResponse> type,
                         boolean showLoading, a callback) {
        sent.add(request);
        try {
            BaseResponse response = type.getDeclaredConstructor().newInstance();
            String[] answer = answers.getOrDefault(type, new String[]{"0000", ""});
            response.errCode = answer[0];
            response.errInfo = answer[1];
            callback.onSuccess(context, response);
        } catch (ReflectiveOperationException e) {
            callback.onError(context, "", e.toString(), null);
        }
    }
}
