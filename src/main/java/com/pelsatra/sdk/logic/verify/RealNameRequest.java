package com.pelsatra.sdk.logic.verify;

import com.pelsatra.sdk.entity.RealName;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.logic.payload.RealNameParams;
import com.syrenor.plugin.model.RealNameInfo;

import lib.core.base.net.callback.RequestListener;
import lib.core.base.net.task.RequestTask;
import lib.net.core.ErrorInfo;

/**
 * Asks the server for the signed-in user's real-name state (the user is the session's user id); sent
 * once its context is set, as the other request tasks are sent once given their target.
 */
public class RealNameRequest extends RequestTask<RealName, RealNameRequest.Listener> {

    public RealNameRequest(RealNameInfo realNameInfo, String token) {
        super(new RealNameParams(realNameInfo, SquirrelHandler.getInstance().getSessionKey()), RealName.class);
    }

    public void setContext(Object context) {
        request(context);
    }

    @Override
    public boolean onResponse(int mark, RealName data, String error) {
        if (listener != null) {
            if (error != null) {
                listener.onError(mark, String.valueOf(mark), error);
            } else {
                listener.onNameVerified(data);
            }
        }
        return false;
    }

    @Override
    protected void onError(String error) {
        if (listener != null) {
            listener.onFailure(-1, error, new ErrorInfo(error));
        }
    }

    public interface Listener extends RequestListener {
        void onNameVerified(RealName realName);

        void onRaw(String json);

        void onFailure(int status, String message, ErrorInfo error, Object... tags);

        void onCancel();

        void onError(int status, String code, String message);

        void onStatus(int type, String tip, boolean end);
    }
}
