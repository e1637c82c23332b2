/*
 * Supplies the open ID that BaseAdvertisePutting.getOpenId passes to adapters.
 */
package com.selbenix.android.sdk.advertising.listener;

public interface IAdvertiseDevice {

    String getOpenId();
}
