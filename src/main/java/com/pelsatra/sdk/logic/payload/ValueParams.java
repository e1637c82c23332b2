/*
 * Posts one string value to Urls.rootValue with request type 3, on top of the base parameters.
 */
package com.pelsatra.sdk.logic.payload;

import com.pelsatra.sdk.config.Urls;

import java.util.Map;

import static com.pelsatra.sdk.StringDecoder.decode;

public class ValueParams extends BasePayloadParams {
    private String value;

    public ValueParams(String value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getUrl() {
        return Urls.rootValue;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // The value is put as given, without passing through safe.
        params.put(decode(""), value);
        return params;
    }
}
