package app.lib.core.http.api;

import sdk.errors.code.ErrorCode;

/** Listener of one request; the request's own interface adds its success methods. */
public interface ResponseListener {
    void onCancel();

    void onFailed(int code, String where, String message);

    void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args);

    void onStatus(int code, String where, boolean finished);
}
