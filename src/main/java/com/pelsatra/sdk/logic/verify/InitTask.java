package com.pelsatra.sdk.logic.verify;

import com.pelsatra.sdk.entity.OpenProtocalTipsInfo;

import lib.common.core.http.callback.TaskCallback;

/** Carries the callback of the user-agreement check that runs before the SDK starts. */
public final class InitTask {
    private InitTask() {
    }

    public interface Callback extends TaskCallback {
        void onSuccess(OpenProtocalTipsInfo result);
    }
}
