package lib.base.common.http.interceptor;

import app.lib.core.http.api.ResponseHandler;

/** An entry of a request's interceptor list: hands the response body to its ResponseHandler. */
public abstract class ParamInterceptor {
    private ResponseHandler handler;

    public void setHandler(ResponseHandler handler) {
        this.handler = handler;
    }

    public ResponseHandler asHandler() {
        return handler;
    }
}
