package app.client.base.core.sdk.upload.task;

import com.syrenor.android.utils.app.ApolloApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.model.base.ResponseInfo;
import gameserver.NutServer;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;

/** The avatar upload of the SDK's web page, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class AvatarUploadTaskTest {

    private List<String> upload(byte[] picture) throws Exception {
        NutServer.start();
        File file = File.createTempFile("face", ".jpg");
        Files.write(file.toPath(), picture);
        List<String> answers = new ArrayList<>();
        AvatarUploadTask task = new AvatarUploadTask(file.getPath());
        task.setCallback(new AvatarUploadTask.NoticeCallback() {
            public void onUploadSuccess(String path, String message) { answers.add(path); }
            public void onRequestFailed(int code, String message, ResponseInfo info, Object... args) { answers.add("failed " + message); }
            public void onRequestError(int code, String message, String data) { answers.add(code + " " + message); }
        });
        task.start(this);
        Wait.until(() -> !answers.isEmpty());
        answers.add(file.getName());
        return answers;
    }

    @Test
    public void anUploadedPictureComesBackAsItsUrlAndAnEmptyOneFails() throws Exception {
        List<String> done = upload(new byte[]{1, 2, 3});
        assertEquals("/pictures/avatar/" + done.get(1), done.get(0));
        assertEquals("1 empty picture", upload(new byte[0]).get(0));
    }
}
