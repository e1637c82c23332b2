package sdk.facade;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.entity.UserRegister;
import com.zenranor.android.sdk.logic.service.HeartAlarmService;
import com.zenranor.android.sdk.ui.activity.NutMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.lib.core.http.base.HttpCallback;
import gameserver.NutServer;
import nut.NutGameActivity;
import sdk.core.lib.main.callback.ResultCallback;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The facade's jobs, run from the Nut example's buttons against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class SdkManager2Test {
    private NutGameActivity game;

    @Before
    public void setUp() throws Exception {
        NutServer.start();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Field instance = SdkManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        game = Robolectric.buildActivity(NutGameActivity.class).setup().get();
    }

    private void click(String text) {
        ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Waits up to 5 s for the game to show a result starting with the given text. */
    private void await(String result) throws InterruptedException {
        Wait.until(() -> ShadowLog.getLogsForTag("NutGame").stream().anyMatch(item -> item.msg.startsWith(result)),
                () -> "no result " + result + " in " + ShadowLog.getLogsForTag("NutGame"));
    }

    private Intent startedPage() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void init() throws InterruptedException {
        click("init");
        await("init result 2");
    }

    @Test
    public void initRunsTheHandshakeAndReportsCode2() throws Exception {
        init();
        assertTrue(SdkManager2.getInstance().getCompanyId().startsWith("c"));
    }

    @Test
    public void initWithoutAnAnswerReportsCode1AndOffersRetry() throws Exception {
        System.setProperty(HttpCallback.SERVER_PROPERTY, "http://127.0.0.1:1");
        click("init");
        await("init result 1");
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginBeforeInitReportsCode12() throws Exception {
        click("login");
        await("login result 12");
        assertNull(startedPage());
    }

    @Test
    public void loginAfterInitOpensTheLoginOrRegisterPage() throws Exception {
        init();
        click("login");
        Wait.until(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(NutMainActivity.class.getName(), startedPage().getComponent().getClassName());
    }

    @Test
    public void logoutReportsCode7AndClearsTheSession() throws Exception {
        init();
        SdkManager2.getInstance().saveUserId("u1");
        click("logout");
        await("logout result 7");
        assertEquals("", SdkManager2.getInstance().getCachedUserId());
    }

    @Test
    public void payOpensTheOrderPage() throws Exception {
        init();
        click("pay");
        assertEquals(NutMainActivity.class.getName(), startedPage().getComponent().getClassName());
    }

    @Test
    public void payWithoutRoleShowsTheErrorDialogInsteadOfThePage() throws Exception {
        init();
        com.zenranor.android.sdk.entity.GameOrderInfo order = new com.zenranor.android.sdk.entity.GameOrderInfo();
        order.setTotalPrice(600L);
        SdkManager2.getInstance().pay(order);
        assertNull(startedPage());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roleReportCompletesAgainstTheServer() throws Exception {
        init();
        click("role");
        await("role: complete");
        assertEquals("r1", SdkManager2.getInstance().getRoleCode());
    }

    @Test
    public void roleReportWithoutAnAnswerFails() throws Exception {
        init();
        System.setProperty(HttpCallback.SERVER_PROPERTY, "http://127.0.0.1:1");
        click("role");
        await("role: failure");
    }

    @Test
    public void realNameReportHandsTheDataToTheListener() {
        final List<Bundle> results = new ArrayList<>();
        ResultCallback listener = new ResultCallback() {
            public void onResult(int code, Bundle data) {
                results.add(data);
            }
        };
        SdkManager2 sdk = SdkManager2.getInstance();
        sdk.addListener(listener);
        sdk.initResultCallback();
        UserRegister user = new UserRegister();
        user.setAge("26");
        sdk.reportRealName(user);
        assertTrue(results.isEmpty());
        user.setIsRealName(1L);
        sdk.reportRealName(user);
        assertEquals(1, results.size());
        assertTrue(results.get(0).toString().contains("26"));
    }

    @Test
    public void heartServicesStartAndStop() {
        click("heartstart");
        assertEquals(HeartAlarmService.class.getName(),
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        click("heartstop");
        assertEquals(HeartAlarmService.class.getName(),
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
