/*
 * Exposes STORAGE_PERMISSION, a two-element string array filled through StringResolver when the
 * class initializes. Instances cannot be created.
 */
package com.zenranor.android.sdk.constants;

import support.core.common.util.StringResolver;

public class PermissionConstants {

    private PermissionConstants() {
    }

    public static final String[] STORAGE_PERMISSION = {StringResolver.resolve(""),
            StringResolver.resolve("")};
}
