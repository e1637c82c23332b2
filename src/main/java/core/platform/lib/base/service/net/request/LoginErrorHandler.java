/*
 * Sends a request built from a RoleInfo and throttles repeat sends with a static sending flag and
 * SdkState.lastSendTime. Every completion path (server error, send finished, result, logged event)
 * clears both so the next sendWithThrottle can go out. A successful result stamps
 * SdkState.lastSyncTime and tells a live callback to cancel, which also opens a 3-second quiet
 * window. Two specific server error codes are handled here; every other error goes to the
 * superclass.
 */
package core.platform.lib.base.service.net.request;

import android.app.Activity;
import android.view.View;

import com.zenranor.android.sdk.constants.SdkState;
import com.zenranor.android.sdk.entity.RoleInfo;

import core.common.lib.http.callback.RequestCallback;
import app.core.common.util.LifecycleUtil;
import app.common.log.LogLevel;
import core.platform.lib.base.StringResolver;
import sdk.facade.SdkManager2;
import app.exit.callback.TimedCallbackBridge;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.RoleInfoParams;
import app.client.common.core.util.DateUtils;
import sdk.facade.AlertDialogBuilder;

public class LoginErrorHandler extends TimedCallbackBridge<String, LoginErrorHandler.LoginErrorCallback> {

    /**
     * Static, so it is shared by every instance: a pending send in one handler also blocks
     * throttled sends in the others until some completion path clears it.
     */
    private static boolean sending;

    public LoginErrorHandler(RoleInfo param) {
        super(new RoleInfoParams(param), String.class);
    }

    /**
     * Runs after a successful result; the new lastSyncTime makes sendWithThrottle skip sends for
     * the next 3000 ms.
     */
    private final void syncServerTime() {
        SdkState.lastSyncTime = DateUtils.now();
        if (LifecycleUtil.isAlive(this.callback)) {
            this.callback.onCancel();
        }

    }

    @Override
    public boolean onServerError(int code, String errCode, String msg, String extra) {
        sending = false;
        SdkState.lastSendTime = 0L;
        // Only these two resolved error codes get local handling, and the method then returns true
        // without calling the superclass.
        if (!StringResolver.resolve("d1dZNCzLI8Mmzg9Cym2ACA==").equals(errCode) && !StringResolver.resolve("BioYQLE9MIN5cQTAKpsYQA==").equals(errCode)) {
            return super.onServerError(code, errCode, msg, extra);
        } else {
            try {
                final Activity activity = SdkManager2.getInstance().getActivity();
                if (activity != null) {
                    // Confirming the dialog closes the app
                    (new AlertDialogBuilder(activity)).useDefaults().setTitle(StringResolver.resolve("le1CeTtAamAVo2+y")).setMessage(msg).setButton(StringResolver.resolve("5KM+TwBQ0o/8J4lr"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SdkState.lastSyncTime = 0L;
                            activity.finish();
                            System.exit(0);
                        }
                    }).show();
                } else if (LifecycleUtil.isAlive(this.callback)) {
                    // With no activity the dialog cannot be shown, so a live callback gets the
                    // server message instead.
                    this.callback.onMessage(msg);
                }
            } catch (Exception e) {

            }

            return true;
        }
    }

    // Skips the request within 3 seconds of the last sync or of a pending send
    public void sendWithThrottle(Object param) {
        long now = DateUtils.now();
        // Example: lastSyncTime 1000 and now 3500 gives 2500, below 3000, so nothing is sent.
        if (now - SdkState.lastSyncTime >= 3000L) {
            // A pending send blocks only for 3000 ms; with lastSendTime 10000 and a clock of 13000
            // the check passes even if sending is still true.
            if (!sending || System.currentTimeMillis() - SdkState.lastSendTime >= 3000L) {
                SdkState.lastSendTime = System.currentTimeMillis();
                sending = true;
                this.send(param);
            }
        }
    }

    @Override
    public void onSendFinished(int code, String url, boolean endOfStream) {
        sending = false;
        SdkState.lastSendTime = 0L;
        super.onSendFinished(code, url, endOfStream);
    }

    @Override
    public boolean onResult(int status, String url, String msg) {
        sending = false;
        SdkState.lastSendTime = 0L;

        try {
            // Exceptions from the sync step are ignored so that the superclass result handling
            // below still runs.
            this.syncServerTime();
        } catch (Exception ignored) {
        }

        return super.onResult(status, url, msg);
    }

    @Override
    public boolean logEvent(int code, String url, LogLevel level, Object... args) {
        sending = false;
        SdkState.lastSendTime = 0L;
        return super.logEvent(code, url, level, args);
    }

    public interface LoginErrorCallback extends RequestCallback {
        void onCancel();

        void onMessage(String message);
    }
}
