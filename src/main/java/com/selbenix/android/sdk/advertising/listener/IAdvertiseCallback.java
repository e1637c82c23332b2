/*
 * Declares a callback with no arguments that returns nothing.
 */
package com.selbenix.android.sdk.advertising.listener;

public interface IAdvertiseCallback {

    /**
     * 回调
     */
    void onCall();
}
