package com.chinaums.pppay.util;

import android.content.Context;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): its checks and number masking. */
public class Common {
    public static boolean checkSmsCodeLength(Context context, String code, int length) {
        if (code.length() == length) {
            return true;
        }
        DialogUtil.showToast(context, "验证码应为" + length + "位");
        return false;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String changePhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
