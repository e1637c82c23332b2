package com.platform.king.dmm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;
import com.king.sdk.KingSdk;
import com.king.sdk.KingSdkApplication;
import com.king.sdk.KingTestSupport;
import com.king.sdk.KingTestSupport.Reply;
import com.king.sdk.model.KingPayment;
import com.king.sdk.model.KingRole;
import com.king.sdk.model.KingUserLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import gameserver.GameServer;
import java.time.Duration;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = KingSdkApplication.class)
public class KingDmmSdkTest {
    private Activity activity;

    /** init and initActivity on the DMM plugin, waiting until the app config has loaded. */
    private void setUp(String serverUrl) throws Exception {
        activity = KingTestSupport.start(KingDmmSdk.class.getName());
        if (serverUrl != null) {
            System.setProperty("king.appsdk.url", serverUrl);
        }
        Reply<String> init = new Reply<>();
        KingSdk.getInstance().init(activity, init);
        assertEquals(0, init.code);
        assertEquals("king_example", DmmGamesStoreSdk.getInstance().getAppId());
        Reply<String> setup = new Reply<>();
        KingSdk.getInstance().initActivity(activity, setup);
        assertEquals("init activity success", setup.await().result);
        Field done = KingDmmSdk.class.getDeclaredField("isInitActivity");
        done.setAccessible(true);
        Wait.until(() -> {
            try {
                return done.getBoolean(KingDmmSdk.getInstance());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private Reply<KingUserLoginResponse> login() throws InterruptedException {
        Reply<KingUserLoginResponse> login = new Reply<>();
        KingSdk.getInstance().login(activity, login);
        return login.await();
    }

    /** Buys, then opens the pay activity that buyItem starts, as Android would, and waits for the answer. */
    private Reply<String> buy() throws InterruptedException {
        Reply<String> buy = new Reply<>();
        KingSdk.getInstance().buyItem(activity, new KingPayment("gem100", "100 gems", 120, "T1"), buy);
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(KingPayActivity.class.getName(), pay.getComponent().getClassName());
        Robolectric.buildActivity(KingPayActivity.class, pay).setup();
        return buy.await();
    }

    @Test
    public void initActivityShowsTheMenuIconWhoseMenuOpensDmmItems() throws Exception {
        setUp(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.findViewById(R.id.game_samll_float_iv).performClick();
        activity.findViewById(R.id.game_float_content).findViewWithTag("game_float_help").performClick();
        assertEquals("DMM GAMES INQUIRY", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.game_float_content));
        assertNotNull(activity.findViewById(R.id.game_samll_float_iv));
    }

    @Test
    public void loginGetsTheServersUserAndSession() throws Exception {
        setUp(null);
        KingUserLoginResponse user = login().result;
        assertEquals("king-dmm-guest-001", user.getUserId());
        assertEquals(0, user.getSession().indexOf("session-dmm-guest-001-"));
    }

    @Test
    public void anUnpaidOrderFailsWithTheAppConfigsMessage() throws Exception {
        setUp(null);
        login();
        Reply<String> buy = buy();
        assertEquals(500, buy.code);
        assertEquals("Payment not completed", buy.result);
    }

    @Test
    public void aPaidOrderSucceeds() throws Exception {
        setUp(null);
        login();
        DmmGamesStoreSdk.setPaymentResponseCode("ok");
        Reply<String> buy = buy();
        assertEquals(0, buy.code);
        assertEquals("Thank you for your purchase", buy.result);
    }

    @Test
    public void aRecreatedPayActivityDoesNotOpenThePaymentViewAgain() throws Exception {
        setUp(null);
        login();
        AtomicInteger replies = new AtomicInteger();
        KingSdk.getInstance().buyItem(activity, new KingPayment("gem100", "100 gems", 120, "T1"), (code, r) -> replies.incrementAndGet());
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Robolectric.buildActivity(KingPayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.get());
    }

    @Test
    public void roleReportReachesTheServer() throws Exception {
        setUp(null);
        login();
        Reply<String> report = new Reply<>();
        KingSdk.getInstance().reportRole(activity, new KingRole("s1", "Server 1", "r1", "Hero", 10), report);
        assertEquals("reportRoleInfo success", report.await().result);
    }

    @Test
    public void whenTheServerDoesNotAnswerLoginFailsWithTheConfigsMessageAndBuyNeedsALogin() throws Exception {
        setUp(GameServer.start() + "/gone");
        Reply<KingUserLoginResponse> login = login();
        assertEquals(500, login.code);
        assertEquals("Login failed", login.result.getMsg());
        Reply<String> buy = new Reply<>();
        KingSdk.getInstance().buyItem(activity, new KingPayment("gem100", "100 gems", 120, "T1"), buy);
        assertEquals("Please log in first", buy.result);
    }
}
