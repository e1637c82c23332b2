package com.king.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's SharedPreferences store, opened once by KingSdkApplication. */
public class SPDataUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("king_sdk", Context.MODE_PRIVATE);
    }
}
