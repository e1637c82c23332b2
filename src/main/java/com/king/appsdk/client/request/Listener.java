package com.king.appsdk.client.request;

/**
 * 回调提醒
 * @param <T>
 */
public interface Listener<T> {
    /**
     * Receives one result of type T in a single callback.
     */
    public void onResponse(T response);
}
