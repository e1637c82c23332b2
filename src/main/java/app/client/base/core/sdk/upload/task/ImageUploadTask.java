package app.client.base.core.sdk.upload.task;

import app.common.base.net.task.BaseTask;

/** Uploads a picture a web page asked for; the answer's data is the picture's URL. */
public class ImageUploadTask extends BaseTask<String, ImageUploadTask.ActionCallback> {

    public interface ActionCallback extends BaseTask.Listener {
        void onUploadSuccess(String path, String message);
    }

    public ImageUploadTask(String filePath) {
        super("upload/image", fileParams(filePath));
    }

    @Override
    protected void onSuccess(ActionCallback callback, String url, String message) {
        callback.onUploadSuccess(url, message);
    }
}
