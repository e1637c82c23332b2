/*
 * Submits real-name data to Urls.rootRealName with request type 5. The uid given to the
 * constructor is not a body parameter; it becomes the header suffix through getSuffix.
 */
package com.pelsatra.sdk.logic.payload;

import com.syrenor.plugin.model.RealNameInfo;
import com.pelsatra.sdk.config.Urls;

import java.util.Map;

import static com.pelsatra.sdk.StringDecoder.decode;
import static com.pelsatra.sdk.common.SdkHelper.safe;

public class RealNameParams extends BasePayloadParams {
    private RealNameInfo realNameInfo;
    private String uid;

    public RealNameParams(RealNameInfo realNameInfo, String uid) {
        this.realNameInfo = realNameInfo;
        this.uid = uid;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getSuffix() {
        // Returned unchanged, so whatever uid was passed in, null included, is what
        // RequestHeaders.build receives.
        return uid;
    }

    @Override
    public String getUrl() {
        return Urls.rootRealName;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // The real-name flag and age are formatted with String.valueOf, while name, ID number and
        // birthday go through safe.
        params.put(decode(""), String.valueOf(realNameInfo.getIsRealName()));
        params.put(decode(""), safe(realNameInfo.getRealName()));
        params.put(decode(""), safe(realNameInfo.getIDCardNo()));
        params.put(decode(""), safe(realNameInfo.getBirthDay()));
        params.put(decode(""), String.valueOf(realNameInfo.getAge()));
        return params;
    }
}
