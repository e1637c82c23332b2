package com.platform.king;

import android.app.Activity;

import com.king.sdk.KingSdk;
import com.king.sdk.KingSdkApplication;
import com.king.sdk.KingTestSupport;
import com.king.sdk.KingTestSupport.Reply;
import com.king.sdk.model.KingPayment;
import com.king.sdk.model.KingRole;
import com.king.sdk.model.KingUserLoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = KingSdkApplication.class)
public class KingDefaultSdkTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = KingTestSupport.start(KingDefaultSdk.class.getName());
        Reply<String> init = new Reply<>();
        KingSdk.getInstance().init(activity, init);
        assertEquals(0, init.code);
        Reply<String> setup = new Reply<>();
        KingSdk.getInstance().initActivity(activity, setup);
        assertEquals(0, setup.code);
    }

    private KingUserLoginResponse login() throws InterruptedException {
        Reply<KingUserLoginResponse> login = new Reply<>();
        KingSdk.getInstance().login(activity, login);
        return login.await().result;
    }

    @Test
    public void loginGetsTheServersUserAndSession() throws Exception {
        KingUserLoginResponse user = login();
        assertEquals("king-746421", user.getUserId());
        assertEquals(0, user.getSession().indexOf("session-746421-"));
    }

    @Test
    public void buyItemCreatesAndBindsAnOrder() throws Exception {
        login();
        Reply<String> buy = new Reply<>();
        KingSdk.getInstance().buyItem(activity, new KingPayment("gem100", "100 gems", 120, "T1"), buy);
        assertEquals("pay success", buy.await().result);
    }

    @Test
    public void anOrderTheServerRefusesFails() throws Exception {
        login();
        Reply<String> buy = new Reply<>();
        KingSdk.getInstance().buyItem(activity, new KingPayment("gem100", "100 gems", 0, "T2"), buy);
        assertEquals("pay fail:request refused", buy.await().result);
    }

    @Test
    public void roleReportReachesTheServer() throws Exception {
        login();
        Reply<String> report = new Reply<>();
        KingSdk.getInstance().reportRole(activity, new KingRole("s1", "Server 1", "r1", "Hero", 10), report);
        assertEquals("reportRoleInfo success", report.await().result);
    }

    @Test
    public void buyAndReportNeedALogin() throws Exception {
        Reply<String> buy = new Reply<>();
        KingSdk.getInstance().buyItem(activity, new KingPayment("gem100", "100 gems", 120, "T3"), buy);
        assertEquals("user not login", buy.result);
        Reply<String> report = new Reply<>();
        KingSdk.getInstance().reportRole(activity, new KingRole("s1", "Server 1", "", "Hero", 10), report);
        assertEquals("user not login", report.result);
    }
}
