package com.king.sdk;

/**
 * Status codes are plain ints, and callers compare them only against these two constants.
 */
public class KingSdkStatusCode {

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 失败
     */
    public static final int FAILURE = 500;
}
