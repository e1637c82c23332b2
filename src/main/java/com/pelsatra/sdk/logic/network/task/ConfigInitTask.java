package com.pelsatra.sdk.logic.network.task;

import com.pelsatra.sdk.logic.payload.ConfigParams;
import com.pelsatra.sdk.logic.request.SquirrelTask;
import com.syrenor.plugin.model.InitInfo;

import lib.common.core.http.callback.TaskCallback;

/** Fetches the SDK's config (update, HTTP engine and SDK status) from the server. */
public class ConfigInitTask extends SquirrelTask<InitInfo> {

    public ConfigInitTask() {
        super(new ConfigParams(), InitInfo.class);
    }

    @Override
    protected void deliver(InitInfo data) {
        ((Callback) listener).onSuccess(data, message);
    }

    public interface Callback extends TaskCallback {
        void onSuccess(InitInfo initInfo, String sdkStatusText);
    }
}
