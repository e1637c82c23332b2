/*
 * Requests configuration from Urls.rootConfig using only the base parameters.
 */
package com.pelsatra.sdk.logic.payload;

import com.pelsatra.sdk.config.Urls;
import com.pelsatra.sdk.logic.notice.ExitNoticeHandler;

import java.util.LinkedList;

import core.net.http.request.base.ParamInterceptor;
import core.net.http.request.config.RequestDefaults;

public class ConfigParams extends BasePayloadParams {
    @Override
    public String getUrl() {
        return Urls.rootConfig;
    }

    @Override
    public LinkedList<ParamInterceptor> getInterceptors() {
        // Unlike the base class, only ExitNoticeHandler is attached.
        return new LinkedList<ParamInterceptor>() {{
            this.push(new ExitNoticeHandler());

        }};
    }

    @Override
    public String getChannelId() {
        // Always sends the default channel id and ignores SdkHelper's value.
        return RequestDefaults.DEFAULT_CHANNEL_ID;
    }
}
