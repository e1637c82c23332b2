package com.pelsatra.sdk.logic.request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.core.common.util.CryptoUtil;

/** The headers of a Squirrel request: time and nonce, and for signed roots a signature over them. */
public final class RequestHeaders {
    private RequestHeaders() {
    }

    public static Map<String, String> build(String suffix, boolean allowedPrefix) {
        Map<String, String> headers = new LinkedHashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        headers.put("Timestamp", time);
        headers.put("Nonce", nonce);
        if (allowedPrefix) {
            headers.put("Sign", CryptoUtil.hashString(suffix + "|" + time + "|" + nonce));
        }
        return headers;
    }
}
