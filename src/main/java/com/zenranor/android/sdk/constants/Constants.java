package com.zenranor.android.sdk.constants;

public class Constants {

    /** Route keys of the SDK server's requests. */
    public static class Router {
        public static final String ACCOUNT = "account";
        public static final String ACCOUNT_BIND = "account/bind";
        public static final String ACCOUNT_SESSION = "account/session";
        public static final String DEVICE_INFO = "device/info";
        public static final String EMPTY = "empty";
        public static final String EXTRA = "extra";
        public static final String IDENTIFY = "identify";
        public static final String LOGIN = "login";
        public static final String MENU = "menu";
        public static final String MSG = "message";
        public static final String PLAIN = "plain";
        public static final String SIMPLE = "simple";
        public static final String TIMING = "timing";
    }

    /** Platform events opened as page 6. */
    public static class Event {
        public static final String NEW_PAY = "new_pay";
    }
}
