package com.pelsatra.sdk.logic.verify;

import com.pelsatra.sdk.logic.payload.RoleInfoParams;
import com.pelsatra.sdk.logic.request.SquirrelTask;
import com.syrenor.plugin.model.RoleInfo;

import lib.common.core.http.callback.TaskCallback;

/** Reports the game role to the server; a text the server puts in the answer's data is a message for the player. */
public class RoleReportTask extends SquirrelTask<String> {

    public RoleReportTask(RoleInfo roleInfo) {
        super(new RoleInfoParams(roleInfo), String.class);
    }

    @Override
    protected void deliver(String data) {
        if (data != null && !data.isEmpty()) {
            ((Callback) listener).onMessage(data);
        } else {
            ((Callback) listener).onSuccess(0, message);
        }
    }

    public interface Callback extends TaskCallback {
        void onSuccess(int what, String where);

        void onMessage(String message);
    }
}
