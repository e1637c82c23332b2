/*
 * Sends the login request to Urls.rootLogin from a ChannelUserInfo. It adds the account, nickname,
 * phone, face URL, channel UID, channel user token and the expand info serialized as JSON to the
 * base parameters.
 */
package com.pelsatra.sdk.logic.payload;

import com.syrenor.plugin.model.ChannelUserInfo;
import com.pelsatra.sdk.config.Urls;

import java.util.Map;

import app.core.common.util.GsonUtil;

import static com.pelsatra.sdk.StringDecoder.decode;
import static com.pelsatra.sdk.common.SdkHelper.safe;

public class ChannelUserParams extends BasePayloadParams {
    private ChannelUserInfo channelUserInfo;

    public ChannelUserParams(ChannelUserInfo channelUserInfo) {
        this.channelUserInfo = channelUserInfo;
    }

    @Override
    public String getUrl() {
        return Urls.rootLogin;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Serialized once before the puts, then passed through safe like the other string fields.
        String json = GsonUtil.toJson(channelUserInfo.getExpandInfo());

        params.put(decode(""), safe(channelUserInfo.getAccount()));
        params.put(decode(""), safe(channelUserInfo.getNickName()));
        params.put(decode(""), safe(channelUserInfo.getPhone()));
        params.put(decode(""), safe(channelUserInfo.getFaceUrl()));
        // The channel UID is converted with String.valueOf rather than safe; channelUserInfo must
        // be non-null because every put dereferences it.
        params.put(decode(""), String.valueOf(channelUserInfo.getChannelUID()));
        params.put(decode(""), safe(channelUserInfo.getChannelUserToken()));
        params.put(decode(""), safe(json));

        return params;
    }
}
