package com.platform.king.dmm.util;

import android.content.Context;

/** Resource lookup by name, as app.core.common.util.ResourceUtil.getResourceId does it. */
public class ResourceUtil {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
