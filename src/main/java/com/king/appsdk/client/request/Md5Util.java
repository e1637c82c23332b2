package com.king.appsdk.client.request;

import app.core.common.util.CryptoUtil;

public class Md5Util {
    /** MD5 of the UTF-8 bytes, as lower-case hex. */
    public static String md5(String text) {
        return CryptoUtil.hashString(text);
    }
}
