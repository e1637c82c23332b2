/*
 * Fixed integer codes, one per advertising platform; the private constructor blocks instantiation.
 */
package com.selbenix.android.sdk.advertising;

public class AdvertiseConstants {

    public static final int TYPE_BYTEDANCE = 1;
    public static final int TYPE_GDT = 2;
    public static final int TYPE_KWAI = 3;

    private AdvertiseConstants() {
    }
}
