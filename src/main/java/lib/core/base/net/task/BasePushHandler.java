package lib.core.base.net.task;

import core.net.http.request.base.ParamInterceptor;
import lib.core.base.net.callback.PushHandler;

/** A push handler that can stand in a request's interceptor list. */
public abstract class BasePushHandler extends ParamInterceptor implements PushHandler {
}
