package com.pelsatra.sdk.logic.network.task;

import com.pelsatra.sdk.core.SdkState;
import com.pelsatra.sdk.entity.OpenProtocalTipsInfo;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.logic.payload.SubmitParams;
import com.pelsatra.sdk.logic.request.SquirrelTask;
import com.pelsatra.sdk.logic.verify.InitTask;

/**
 * Asks the server whether the user agreement must be accepted online; the answer's tips text, when
 * present, turns the online check on.
 */
public class ProtocolCheckTask extends SquirrelTask<OpenProtocalTipsInfo> {
    private final SquirrelHandler handler;

    public ProtocolCheckTask(SquirrelHandler handler) {
        super(new SubmitParams(), OpenProtocalTipsInfo.class);
        this.handler = handler;
    }

    public void execute() {
        execute(handler);
    }

    @Override
    protected void deliver(OpenProtocalTipsInfo data) {
        SdkState.setOnline(data != null && data.getOpenProtocolTips() != null && !data.getOpenProtocolTips().isEmpty());
        ((InitTask.Callback) listener).onSuccess(data);
    }
}
