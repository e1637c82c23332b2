package com.swiftfintech.pay.activity;

import android.app.Activity;

/** Stand-in for SwiftPass unified pay (a vendor SDK not to be had): told of the return from the mini program. */
public class UnifiedPay {
    public static void sendTag(Activity activity) {
        com.swiftfintech.pay.MainApplication.MINI_PROGRAM_TAG = false;
    }
}
