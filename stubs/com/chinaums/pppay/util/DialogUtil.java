package com.chinaums.pppay.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): its toasts. */
public class DialogUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
