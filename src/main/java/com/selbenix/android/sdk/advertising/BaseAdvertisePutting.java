/*
 * Gives advertising-platform adapters a base class with do-nothing defaults for the optional
 * IAdvertisePutting callbacks. A concrete subclass must still implement getType, init,
 * isFunctionSupported, onEventRegister and onEventPurchase. The base class keeps the device passed
 * to setAdvertiseDevice, and getOpenId reads from it. It also offers a helper that loads a text
 * asset such as a PEM file.
 */
package com.selbenix.android.sdk.advertising;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.selbenix.android.sdk.advertising.bean.AdvertseRoleInfo;
import com.selbenix.android.sdk.advertising.listener.IAdvertiseDevice;
import com.selbenix.android.sdk.advertising.listener.IAdvertisePutting;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public abstract class BaseAdvertisePutting implements IAdvertisePutting {

    /**
     * Null until setAdvertiseDevice is called, which is why getOpenId checks it.
     */
    protected IAdvertiseDevice advertiseDevice;

    /**
     * Reads the asset line by line and ends every line with '\n', so a file holding "A" and "B"
     * without a final newline comes back as "A\nB\n". A null or empty name, or a failure to open,
     * gives "". A read error partway through returns the lines read so far.
     */
    protected static String loadPemFromAssetFile(Context context, String pemFileName) {

        try {
            if (!TextUtils.isEmpty(pemFileName)) {
                InputStream in = context.getAssets().open(pemFileName);
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String readLine = null;

                try {
                    while ((readLine = br.readLine()) != null) {
                        result.append(readLine);
                        result.append('\n');
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                br.close();

                return result.toString();
            }
        } catch (Exception e) {

        }

        return "";
    }

    // 广告平台 application 方法
    @Override
    public void applicationCreate(Application application, String appId, String appKey, String channelId, Map<String, String> extraParams) {

    }

    /**
     * Returns null unless a subclass overrides it, so callers must allow for null.
     */
    @Override
    public String getDeviceId() {
        return null;
    }

    /**
     * Returns an empty string, not null, when no device has been set yet.
     */
    protected String getOpenId() {
        return advertiseDevice != null ? advertiseDevice.getOpenId() : "";
    }

    @Override
    public void onEvent(String eventName, Map<String, String> eventParams) {

    }

    @Override
    public void onEventLogin() {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onReportRoleInfo(AdvertseRoleInfo roleInfo) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void setAdvertiseDevice(IAdvertiseDevice advertiseDevice) {
        this.advertiseDevice = advertiseDevice;
    }

    @Override
    public void setUserUniqueId(String uniqueId) {

    }

}
