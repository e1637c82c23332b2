package core.net.http.request.base;

/** An entry of a Squirrel request's interceptor list (the push handlers extend it). */
public abstract class ParamInterceptor {
}
