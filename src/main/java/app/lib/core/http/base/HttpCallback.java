package app.lib.core.http.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import app.common.log.LogLevel;
import app.lib.core.http.api.ResponseHandler;
import app.lib.core.http.api.ResponseListener;
import lib.base.common.http.interceptor.ParamInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.errors.code.ErrorCode;

/**
 * One request to the game server: POSTs the config's parameters as a form to {@code <server>/<key name>}, runs the
 * config's interceptors over the answer, reads the answer {@code {"code":0,"msg":..,"data":..}} (code 0 is success)
 * and calls the hooks on the main thread: onResult → recordResult with data parsed into the request's entity class;
 * onServerError for a server error; logEvent for no answer or an unreadable one; then onSendFinished.
 */
public class HttpCallback<T, L extends ResponseListener> {
    /** System property holding the server's base URL, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "nut.server.url";
    private static final String TAG = "HttpCallback";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    protected final CallbackConfig config;
    protected final Class entityClass;
    protected L callback;
    protected Object target;

    public HttpCallback(CallbackConfig config, Class entityClass) {
        this.config = config;
        this.entityClass = entityClass;
    }

    public void setCallback(L callback) {
        this.callback = callback;
    }

    public void start(Object target) {
        send(target);
    }

    /** Hook run before a request is sent. */
    protected void startRequest() {
    }

    protected void sendRequest() {
        startRequest();
    }

    public String getUrl() {
        return System.getProperty(SERVER_PROPERTY, "") + "/" + config.getKeyName();
    }

    /** Sends the request on behalf of target (the page or object that asked for it). */
    public void send(Object target) {
        this.target = target;
        final String url = getUrl();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : config.buildParams().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            fail(-1, url, ErrorCode.NETWORK, e);
            onSendFinished(-1, url, true);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        fail(-1, url, ErrorCode.NETWORK, e);
                        onSendFinished(-1, url, true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(status, url, body);
                    }
                });
            }
        });
    }

    /** Reports a message that stopped the request before it was sent (a failed input check). */
    public void recordCallback(String message) {
        if (callback != null) {
            callback.onFailed(0, config.getKeyName(), message);
        }
    }

    private void deliver(int status, String url, String body) {
        for (ParamInterceptor interceptor : config.getInterceptors()) {
            ResponseHandler handler = interceptor.asHandler();
            if (handler != null && handler.isEnabled() && handler.matches(body)) {
                handler.handle(body);
            }
        }
        if (status / 100 != 2) {
            onServerError(status, String.valueOf(status), body, url);
        } else {
            try {
                JSONObject json = new JSONObject(body);
                int code = json.getInt("code");
                Object data = json.opt("data");
                String text = data == null || data == JSONObject.NULL ? null : String.valueOf(data);
                if (code == 0) {
                    config.getStore().put(config.getKeyName(), System.currentTimeMillis());
                    onResult(status, text, json.optString("msg"));
                } else {
                    onServerError(code, String.valueOf(code), json.optString("msg"), text);
                }
            } catch (Exception e) {
                fail(status, url, ErrorCode.PARSE, e);
            }
        }
        onSendFinished(status, url, true);
    }

    private void fail(int code, String url, ErrorCode kind, Exception e) {
        logEvent(code, url, LogLevel.ERROR, e);
        recordEvent(config.getType(), kind.name(), e.getMessage(), url);
        if (callback != null) {
            callback.onFailedDetail(code, url, kind, e.getMessage());
        }
    }

    /** Success: data is the answer's data as text, parsed here into the request's entity class. */
    public boolean onResult(int status, String data, String msg) {
        return recordResult(config.getType(), parse(data), msg);
    }

    @SuppressWarnings("unchecked")
    private T parse(String data) {
        if (data == null || entityClass == String.class) {
            return (T) data;
        }
        return (T) GSON.fromJson(data, entityClass);
    }

    /** The server answered with an error code. */
    public boolean onServerError(int code, String errCode, String msg, String extra) {
        recordEvent(config.getType(), errCode, msg, getUrl());
        if (callback != null) {
            callback.onFailed(code, errCode, msg);
        }
        return true;
    }

    public void onSendFinished(int code, String url, boolean endOfStream) {
        if (callback != null) {
            callback.onStatus(code, url, endOfStream);
        }
    }

    /** The parsed result of a successful request. */
    public boolean recordResult(int reqType, T data, String extra) {
        return true;
    }

    /** A failed request: the server's error code or the kind of failure, its message and the url. */
    public boolean recordEvent(int reqType, String errCode, String msg, String where) {
        return true;
    }

    public boolean logEvent(int code, String msg, LogLevel level, Object... args) {
        Log.println(level == LogLevel.ERROR ? Log.ERROR : Log.INFO, TAG, code + " " + msg + " " + Arrays.toString(args));
        return true;
    }
}
