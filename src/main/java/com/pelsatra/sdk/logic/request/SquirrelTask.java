package com.pelsatra.sdk.logic.request;

import core.net.http.request.base.AbstractRequest;
import lib.common.core.http.callback.TaskCallback;
import lib.core.base.net.task.RequestTask;
import lib.net.core.ErrorInfo;

/**
 * A request to the Squirrel server reporting to a TaskCallback: the server's data goes to deliver, its
 * refusal to onFailure (with its code as where), no answer to onError; then onFinish.
 */
public abstract class SquirrelTask<T> extends RequestTask<T, TaskCallback> {

    protected SquirrelTask(AbstractRequest params, Class<T> type) {
        super(params, type);
    }

    public void setCallback(TaskCallback callback) {
        setListener(callback);
    }

    public void execute(Object target) {
        request(target);
    }

    protected abstract void deliver(T data);

    @Override
    public boolean onResponse(int mark, T data, String error) {
        if (listener != null) {
            if (error == null) {
                deliver(data);
            } else {
                listener.onFailure(mark, String.valueOf(mark), error);
            }
            listener.onFinish();
        }
        return false;
    }

    @Override
    protected void onError(String error) {
        if (listener != null) {
            listener.onError(-1, error, new ErrorInfo(error));
            listener.onFinish();
        }
    }
}
