package lib.core.base.net.task;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import core.net.http.request.api.ResponseHandler;
import core.net.http.request.base.AbstractRequest;
import core.net.http.request.base.ParamInterceptor;
import lib.common.core.http.engine.HttpEngine;
import lib.core.base.net.callback.PushHandler;
import lib.core.base.net.callback.RequestListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request (its url, headers and form parameters, POSTed) off the main thread and hands the
 * answer back on it: messages the server pushes in the answer's "push" list go through the request's
 * interceptors, then the answer's data, parsed into T, or the server's refusal goes to onResponse; no
 * answer at all goes to onError.
 */
public class RequestTask<T, L extends RequestListener> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS).build();
    private static final Gson GSON = new Gson();
    private static volatile HttpEngine engine = HttpEngine.DEFAULT;
    protected L listener;
    /** The server's message in the last answer. */
    protected String message;
    private final AbstractRequest request;
    private final Class<T> type;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Future<?> running;
    /** Marks the request in flight; an answer whose mark is no longer current is dropped. */
    private volatile Object current;

    public RequestTask(AbstractRequest request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public static void setEngine(HttpEngine httpEngine) {
        engine = httpEngine;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Drops the request in flight; its answer is not delivered. */
    public void cancel() {
        current = null;
        Future<?> f = running;
        running = null;
        if (f != null) {
            f.cancel(true);
        }
    }

    public void request(Object target) {
        final Object mark = current = new Object();
        running = POOL.submit(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    body = send();
                } catch (Exception e) {
                    error = e;
                }
                final String answer = body;
                final Exception failed = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != mark) {
                            return;
                        }
                        current = null;
                        running = null;
                        if (failed != null) {
                            onError(String.valueOf(failed.getMessage()));
                        } else {
                            answer(answer);
                        }
                    }
                });
            }
        });
    }

    /** The answer's code, its data parsed into T (null on a refusal) and the server's message on a refusal. */
    public boolean onResponse(int mark, T data, String error) {
        return false;
    }

    /** No usable answer: no network, a server error status or a body that is not JSON. */
    protected void onError(String error) {
        onResponse(-1, null, error);
    }

    private void answer(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            onError("bad answer: " + body);
            return;
        }
        JSONArray push = json.optJSONArray("push");
        for (int i = 0; push != null && i < push.length(); i++) {
            intercept(push.optString(i));
        }
        ResponseHandler handler = request.getResponseHandler();
        message = handler.getMessage(json);
        if (!handler.isSuccess(json)) {
            onResponse(json.optInt("code", -1), null, message);
            return;
        }
        String data = handler.getData(json);
        T value;
        try {
            value = data == null ? null : type == String.class ? type.cast(data) : GSON.fromJson(data, type);
        } catch (RuntimeException e) {
            onError("bad data: " + data);
            return;
        }
        onResponse(0, value, null);
    }

    private void intercept(String payload) {
        for (ParamInterceptor interceptor : request.getInterceptors()) {
            if (interceptor instanceof PushHandler) {
                PushHandler handler = ((PushHandler) interceptor).getHandler();
                if (handler.canHandle(payload)) {
                    handler.handle(payload);
                    if (handler.isConsumed()) {
                        return;
                    }
                }
            }
        }
    }

    private String send() throws Exception {
        Map<String, String> headers = new LinkedHashMap<>(request.getHeaders());
        String[] ids = {"Account-Id", request.getAccountId(), "Token", request.getToken(), "Channel-Id",
                request.getChannelId(), "Protocol", request.getProtocol(), "Format", request.getFormat(),
                "Request-Type", String.valueOf(request.getType())};
        for (int i = 0; i < ids.length; i += 2) {
            headers.put(ids[i], ids[i + 1] == null ? "" : ids[i + 1]);
        }
        Map<String, String> params = request.getParams();
        if (engine == HttpEngine.OKHTTP) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            Request.Builder builder = new Request.Builder().url(request.getUrl()).post(form.build());
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> e : headers.entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
