package app.common.base.net.task;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import app.lib.core.http.api.ResponseListener;
import app.lib.core.http.base.CallbackConfig;
import app.lib.core.http.base.HttpCallback;
import app.model.base.ResponseInfo;
import sdk.errors.code.ErrorCode;

/**
 * A request sent for a page through the SDK's request layer ({@link HttpCallback}); the answer's data reaches
 * {@link #onSuccess}, a failure the listener's onRequestFailed / onRequestError, on the main thread.
 */
public abstract class BaseTask<T, L extends BaseTask.Listener> {

    /** What a page that sends a task answers to its failures. */
    public interface Listener {
        void onRequestFailed(int resultCode, String message, ResponseInfo responseInfo, Object... args);

        void onRequestError(int resultCode, String message, String data);
    }

    private final String route;
    private final Map<String, String> params;
    protected L listener;

    protected BaseTask(String route, Map<String, String> params) {
        this.route = route;
        this.params = params;
    }

    public void setCallback(L callback) {
        this.listener = callback;
    }

    protected abstract void onSuccess(L callback, T data, String message);

    public void start(Object host) {
        CallbackConfig config = new CallbackConfig() {
            @Override
            public String getKeyName() {
                return route;
            }

            @Override
            public Map<String, String> buildParams() {
                return params;
            }
        };
        HttpCallback<T, ResponseListener> request = new HttpCallback<T, ResponseListener>(config, String.class) {
            @Override
            public boolean recordResult(int reqType, T data, String extra) {
                if (listener != null) {
                    onSuccess(listener, data, extra);
                }
                return true;
            }
        };
        request.setCallback(new ResponseListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(int code, String where, String message) {
                if (listener != null) listener.onRequestError(code, message, where);
            }

            @Override
            public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
                if (listener != null) listener.onRequestFailed(code, errorCode.name(), null, args);
            }

            @Override
            public void onStatus(int code, String where, boolean finished) {
            }
        });
        request.start(host);
    }

    /** The form of a file upload: its name and its bytes in Base64 (empty if it cannot be read). */
    protected static Map<String, String> fileParams(String path) {
        Map<String, String> params = new LinkedHashMap<>();
        File file = new File(path);
        params.put("name", file.getName());
        try {
            params.put("file", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            params.put("file", "");
        }
        return params;
    }
}
