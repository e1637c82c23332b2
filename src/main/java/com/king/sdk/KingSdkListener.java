package com.king.sdk;

public interface KingSdkListener<T> {
    /**
     * status_code holds a KingSdkStatusCode value: 0 for success, 500 for failure.
     */
    public void callback(int status_code,T result);
}
