package app.exit.callback;

import com.zenranor.android.sdk.constants.SdkConstants;

import app.common.log.LogLevel;
import app.lib.core.http.api.ResponseListener;
import app.lib.core.http.base.CallbackConfig;
import app.lib.core.http.base.HttpCallback;

public class TimedCallbackBridge<T, L extends ResponseListener> extends HttpCallback<T, L> {
    public TimedCallbackBridge(CallbackConfig config, Class reqType) {
        super(config, reqType);
    }

    @Override
    public final void send(Object req) {
        super.send(req);
        SdkConstants.lastCallTime=System.currentTimeMillis();//记录时间
    }

    @Override
    public boolean recordResult(int code, T data, String extra) {
        SdkConstants.lastCallTime=System.currentTimeMillis();//记录时间
        return super.recordResult(code, data, extra);
    }

    @Override
    public boolean recordEvent(int reqType, String errCode, String msg, String where) {
        SdkConstants.lastCallTime=System.currentTimeMillis();//记录时间
        return super.recordEvent(reqType, errCode, msg, where);
    }

    @Override
    public boolean logEvent(int eventType, String errMsg, LogLevel logLevel, Object... additionalParams) {
        return super.logEvent(eventType, errMsg, logLevel, additionalParams);
    }
}
