package com.king.sdk;

import android.app.Activity;

import com.king.sdk.KingTestSupport.Reply;
import com.king.sdk.model.KingPayment;
import com.king.sdk.model.KingRole;
import com.king.sdk.model.KingUserLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = KingSdkApplication.class)
public class KingSdkTest {
    private final KingPayment payment = new KingPayment("gem100", "100 gems", 120, "T1");
    private final KingRole role = new KingRole("s1", "Server 1", "r1", "Hero", 10);

    @Test
    public void withNoPluginEveryJobAnswersTheDebugReplies() throws Exception {
        Activity activity = KingTestSupport.start(null);
        Reply<String> init = new Reply<>();
        KingSdk.getInstance().init(activity, init);
        assertEquals(KingSdkStatusCode.SUCCESS, init.code);
        Reply<String> setup = new Reply<>();
        KingSdk.getInstance().initActivity(activity, setup);
        assertEquals("KingSdk no platform plugin", setup.result);
        Reply<KingUserLoginResponse> login = new Reply<>();
        KingSdk.getInstance().login(activity, login);
        assertEquals("kingtest001", login.result.getUserId());
        assertEquals("session001", login.result.getSession());
        Reply<String> buy = new Reply<>();
        KingSdk.getInstance().buyItem(activity, payment, buy);
        assertEquals("buyItem success,but no sdk plugin", buy.result);
        Reply<String> report = new Reply<>();
        KingSdk.getInstance().reportRole(activity, role, report);
        assertEquals(KingSdkStatusCode.SUCCESS, report.code);
    }

    @Test
    public void theInitListenerCanLogInOnSuccessAndGetsOneReply() throws Exception {
        Activity activity = KingTestSupport.start(null);
        Reply<KingUserLoginResponse> login = new Reply<>();
        AtomicInteger inits = new AtomicInteger();
        KingSdk.getInstance().init(activity, (code, r) -> {
            inits.incrementAndGet();
            KingSdk.getInstance().login(activity, login);
        });
        assertEquals(1, inits.get());
        assertEquals("kingtest001", login.result.getUserId());
    }

    @Test
    public void jobsBeforeInitFail() throws Exception {
        Activity activity = KingTestSupport.start(null);
        Reply<KingUserLoginResponse> login = new Reply<>();
        KingSdk.getInstance().login(activity, login);
        assertEquals(KingSdkStatusCode.FAILURE, login.code);
        Reply<String> buy = new Reply<>();
        KingSdk.getInstance().buyItem(activity, payment, buy);
        assertEquals("KingSdk not init", buy.result);
        Reply<String> report = new Reply<>();
        KingSdk.getInstance().reportRole(activity, role, report);
        assertEquals(KingSdkStatusCode.FAILURE, report.code);
    }

    @Test
    public void aPluginThatDoesNotLoadLeavesInitSucceedingWithoutPlugin() throws Exception {
        Activity activity = KingTestSupport.start("com.platform.king.NoSuchSdk");
        Reply<String> init = new Reply<>();
        KingSdk.getInstance().init(activity, init);
        assertEquals(KingSdkStatusCode.SUCCESS, init.code);
        Reply<KingUserLoginResponse> login = new Reply<>();
        KingSdk.getInstance().login(activity, login);
        assertEquals("kingtest001", login.result.getUserId());
    }
}
