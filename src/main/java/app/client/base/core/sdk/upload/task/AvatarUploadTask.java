package app.client.base.core.sdk.upload.task;

import app.common.base.net.task.BaseTask;

/** Uploads the player's new avatar; the answer's data is the picture's URL. */
public class AvatarUploadTask extends BaseTask<String, AvatarUploadTask.NoticeCallback> {

    public interface NoticeCallback extends BaseTask.Listener {
        void onUploadSuccess(String path, String message);
    }

    public AvatarUploadTask(String filePath) {
        super("upload/avatar", fileParams(filePath));
    }

    @Override
    protected void onSuccess(NoticeCallback callback, String url, String message) {
        callback.onUploadSuccess(url, message);
    }
}
