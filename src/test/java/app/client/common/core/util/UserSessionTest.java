package app.client.common.core.util;

import com.syrenor.android.utils.app.ApolloApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void theTokenReadIsTheTokenWrittenNotTheDownloadRecord() {
        ApolloApplication.init(RuntimeEnvironment.getApplication());
        UserSession.setToken("tok-1");
        assertTrue(UserSession.saveDownloadedFile("APK", "/sdcard/game.apk", "v2"));
        assertEquals("tok-1", UserSession.getToken());
    }
}
