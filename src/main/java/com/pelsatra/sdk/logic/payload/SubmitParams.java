/*
 * Posts to Urls.rootSubmit with request type 6 and only the base parameters. Only
 * ExitNoticeHandler is attached, and the default channel id is always sent.
 */
package com.pelsatra.sdk.logic.payload;

import com.pelsatra.sdk.config.Urls;
import com.pelsatra.sdk.logic.notice.ExitNoticeHandler;

import java.util.LinkedList;

import core.net.http.request.base.ParamInterceptor;
import core.net.http.request.config.RequestDefaults;

public class SubmitParams extends BasePayloadParams {
    @Override
    public int getType() {
        return 6;
    }

    @Override
    public String getUrl() {
        return Urls.rootSubmit;
    }

    @Override
    public LinkedList<ParamInterceptor> getInterceptors() {
        return new LinkedList<ParamInterceptor>() {{
            this.push(new ExitNoticeHandler());
        }};
    }

    @Override
    public String getChannelId() {
        return RequestDefaults.DEFAULT_CHANNEL_ID;
    }

    @Override
    protected boolean isAllowedPrefix(String url) {
        // Always true. Since getUrl returns rootSubmit, the base prefix check would give the same
        // result, so this override only matters if getUrl changes.
        return true;
    }
}
