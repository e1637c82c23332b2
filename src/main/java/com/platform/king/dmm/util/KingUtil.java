package com.platform.king.dmm.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class KingUtil {
    /** The activity a context is or wraps, or null. */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
