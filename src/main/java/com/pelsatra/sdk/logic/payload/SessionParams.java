/*
 * Opens a session at Urls.rootSession with request type 2. The constructor captures the app and
 * channel ids, device id and model, OS version, package name, signature, start and end times, and
 * nonce. getParams sends all of these on top of the base parameters.
 */
package com.pelsatra.sdk.logic.payload;

import com.pelsatra.sdk.config.Urls;

import java.util.Map;

import static com.pelsatra.sdk.StringDecoder.decode;

public class SessionParams extends BasePayloadParams {
    private int appId;
    /**
     * Sent as a body parameter; it is separate from getChannelId, which still comes from the base
     * class and SdkHelper.
     */
    private int channelId;
    private String deviceId;
    private String deviceModel;
    private String osVersion;
    private String packageName;
    private String signature;
    private long startTime;
    private long endTime;

    private long nonce;

    public SessionParams(int appId,
                         int channelId,
                         String deviceId,
                         String deviceModel,
                         String osVersion,
                         String packageName,
                         String signature,
                         long startTime,
                         long endTime,
                         long nonce) {
        this.appId = appId;
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.packageName = packageName;
        this.signature = signature;
        this.startTime = startTime;
        this.endTime = endTime;
        this.nonce = nonce;
    }


    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getUrl() {
        return Urls.rootSession;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Numeric fields are formatted with String.valueOf; for example, an appId of 1001 becomes
        // "1001".
        params.put(decode(""), String.valueOf(appId));
        params.put(decode(""), String.valueOf(channelId));
        // The string fields are put exactly as they were passed in, without safe, unlike the other
        // payload classes.
        params.put(decode(""), deviceId);
        params.put(decode(""), deviceModel);
        params.put(decode(""), osVersion);
        params.put(decode(""), packageName);
        params.put(decode(""), signature);
        params.put(decode(""), String.valueOf(startTime));
        params.put(decode(""), String.valueOf(endTime));
        params.put(decode(""), String.valueOf(nonce));
        return params;
    }
}
