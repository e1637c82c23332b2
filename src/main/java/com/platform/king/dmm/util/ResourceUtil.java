package com.platform.king.dmm.util;

import android.content.Context;

/**
 * Resource lookup by name, as app.core.common.util.ResourceUtil.getResourceId does it. Kept only while that
 * class does not compile on this branch; once it does, GameFloatWindowBigView imports it and this file goes.
 */
public class ResourceUtil {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
