/*
 * Supplies the request settings that every payload request in this package inherits. It serves as
 * its own RequestOptions and reads the account id and token from the SquirrelHandler singleton. It
 * also picks a channel id, builds headers, and attaches a response handler and interceptors.
 * Subclasses override getUrl to choose an endpoint, and most extend getParams by adding fields to
 * the map from super.getParams(). getHeaders reads both getUrl and getSuffix, so overriding either
 * one also changes the headers.
 */
package com.pelsatra.sdk.logic.payload;

import com.pelsatra.sdk.common.SdkHelper;
import com.pelsatra.sdk.config.Urls;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.logic.request.RequestHeaders;
import com.pelsatra.sdk.logic.notice.ExitNoticeHandler;
import com.pelsatra.sdk.logic.notice.NoticeHandler;

import java.util.LinkedList;
import java.util.Map;

import core.net.http.request.api.RequestOptions;
import core.net.http.request.api.ResponseHandler;
import core.net.http.request.base.AbstractRequest;
import core.net.http.request.base.ParamInterceptor;
import core.net.http.request.config.RequestDefaults;
import core.net.http.request.response.DefaultResponseHandler;
import app.core.common.util.CryptoUtil;
import app.core.common.util.StringUtil;

import static com.pelsatra.sdk.StringDecoder.decode;

public class BasePayloadParams extends AbstractRequest implements RequestOptions {
    private static final String ENC_KEY_1 = CryptoUtil.decryptKey(decode(""), decode(""));
    private static final String ENC_KEY_2 = CryptoUtil.decryptKey(decode(""), decode(""));
    private static final String ENC_KEY_3 = CryptoUtil.decryptKey(decode(""), decode(""));
    private static final String ENC_KEY_4 = CryptoUtil.decryptKey(decode(""), decode(""));

    /**
     * Empty by default and passed as the first argument to RequestHeaders.build; RealNameParams
     * overrides it with its uid.
     */
    public String getSuffix() {
        return "";
    }


    @Override
    public String getUrl() {
        // Returns null here, so an instance of this class itself takes the invalid-URL branch in
        // getHeaders; subclasses return an endpoint from Urls.
        return null;
    }

    @Override
    public String getProtocol() {
        return decode("");
    }

    @Override
    public String getAccountId() {
        // Read from the singleton on every call, so the request carries whatever session key is
        // current when it is built.
        return SquirrelHandler.getInstance().getSessionKey();
    }

    @Override
    public String getFormat() {
        return decode("");
    }

    @Override
    public String getToken() {
        return SquirrelHandler.getInstance().getToken();
    }

    @Override
    public String getChannelId() {
        String channelId = SdkHelper.getChannelId();
        // Falls back to RequestDefaults.DEFAULT_CHANNEL_ID whenever StringUtil.isValid rejects the
        // value from SdkHelper.
        return StringUtil.isValid(channelId) ? channelId : RequestDefaults.DEFAULT_CHANNEL_ID;
    }

    @Override
    public RequestOptions getOptions() {
        // Returning this lets any getter a subclass overrides act both as the request and as its
        // options.
        return this;
    }

    @Override
    public Map<String, String> getHeaders() {
        String url = getUrl();
        // Without a valid URL the prefix check is skipped and the flag is true.
        if (!StringUtil.isValid(url)) {
            return RequestHeaders.build(getSuffix(), true);
        }
        // The flag is true only when the URL starts with the handlers or submit root, unless a
        // subclass such as SubmitParams overrides isAllowedPrefix.
        return RequestHeaders.build(getSuffix(), isAllowedPrefix(url));
    }

    /**
     * True for URLs under the handlers or submit roots.
     */
    protected boolean isAllowedPrefix(String url) {
        if (url.startsWith(Urls.rootHandlers)) return true;
        if (url.startsWith(Urls.rootSubmit)) return true;
        return false;
    }

    @Override
    public ResponseHandler getResponseHandler() {
        return new DefaultResponseHandler();
    }

    @Override
    public LinkedList<ParamInterceptor> getInterceptors() {
        // push inserts at the head, so ExitNoticeHandler ends up before NoticeHandler; a fresh
        // list is built on every call.
        return new LinkedList<ParamInterceptor>() {{
            this.push(new NoticeHandler());
            this.push(new ExitNoticeHandler());

        }};
    }
}
