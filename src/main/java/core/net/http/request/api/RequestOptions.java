package core.net.http.request.api;

import java.util.LinkedList;
import java.util.Map;

import core.net.http.request.base.ParamInterceptor;

/** How a Squirrel request is sent: url, identity fields, headers, response reading and interceptors. */
public interface RequestOptions {
    String getUrl();

    String getProtocol();

    String getAccountId();

    String getFormat();

    String getToken();

    String getChannelId();

    RequestOptions getOptions();

    Map<String, String> getHeaders();

    ResponseHandler getResponseHandler();

    LinkedList<ParamInterceptor> getInterceptors();
}
