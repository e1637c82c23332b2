/*
 * Sends the timestamp given to the constructor to Urls.rootTimestamp, with request type 1, as a
 * single parameter added to the base ones.
 */
package com.pelsatra.sdk.logic.payload;

import com.pelsatra.sdk.config.Urls;

import java.util.Map;

import static com.pelsatra.sdk.StringDecoder.decode;

public class TimestampParams extends BasePayloadParams {
    private final long timestamp;

    public TimestampParams(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getUrl() {
        return Urls.rootTimestamp;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // The long is formatted with String.valueOf, so 1234 becomes "1234".
        params.put(decode(""), String.valueOf(timestamp));
        return params;
    }
}
