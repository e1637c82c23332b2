package com.king.appsdk.client.request;

/**
 * 回调ERROR返回值
 */
public interface ErrorListener {
    /**
     * Receives the failure message as plain text, with no status code.
     */
    public void onErrorResponse(String error) ;
}
