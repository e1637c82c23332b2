package lib.common.core.http.callback;

import lib.core.base.net.callback.RequestListener;
import lib.net.core.ErrorInfo;

/** What a Squirrel task reports: progress, a server refusal (failure), no answer (error), cancel, finish. */
public interface TaskCallback extends RequestListener {
    void onProgress(String message);

    void onFinish();

    void onFailure(int what, String where, String message);

    void onError(int what, String where, ErrorInfo error, Object... extra);

    void onCancel(int what, String where, boolean byUser);
}
