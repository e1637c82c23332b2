package sdk.core.main.app.facade.advert.task;

import android.app.Activity;

import com.zenranor.android.sdk.entity.PushStartDevice;

import app.exit.callback.TimedCallbackBridge;
import app.lib.core.http.api.ResponseListener;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.PlainParams;
import sdk.errors.code.ErrorCode;

/**
 * The start-up handshake of init: asks the server for the SDK's start settings (PushStartDevice). Step 1 while it
 * runs; onStarted with the settings, onFailed with the server's refusal message, onError when no answer came.
 */
public class StartupDialog extends TimedCallbackBridge<PushStartDevice, ResponseListener> {

    private final Activity activity;
    private Callback listener;

    public StartupDialog(Activity activity) {
        super(new PlainParams(), PushStartDevice.class);
        this.activity = activity;
        super.setCallback(new ResponseListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(int code, String where, String message) {
                if (listener != null) {
                    listener.onFailed(where, message);
                }
            }

            @Override
            public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
                if (listener != null) {
                    listener.onError(code, where, errorCode, args);
                }
            }

            @Override
            public void onStatus(int code, String where, boolean finished) {
            }
        });
    }

    public void setCallback(Callback callback) {
        this.listener = callback;
    }

    public void show() {
        if (listener != null) {
            listener.onProgress(1);
        }
        start(activity);
    }

    @Override
    public boolean recordResult(int type, PushStartDevice data, String extra) {
        if (listener != null) {
            listener.onStarted(data);
        }
        return super.recordResult(type, data, extra);
    }

    public interface Callback {
        void onError(int code, String where, ErrorCode errorCode, Object... args);

        void onProgress(int result);

        void onStarted(PushStartDevice data);

        void onFailed(String message, String completeAck);
    }
}
