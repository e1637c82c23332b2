package com.zenranor.android.sdk.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrenor.android.pay.entity.CreateOrder;
import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.constants.PermissionConstants;
import com.zenranor.android.sdk.entity.GameOrderInfo;
import com.zenranor.android.sdk.view.tab.HomeTabView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.lib.core.http.base.HttpCallback;
import gameserver.GameServer;
import gameserver.NutFacadeRoutes;
import gameserver.NutScreenRoutes;
import gameserver.NutServer;
import lib.feature.sdk.core.ui.fragment.order.GameGuideFragment;
import lib.feature.sdk.core.ui.fragment.order.QueryOrderFragment;
import com.zenranor.android.sdk.logic.service.QueryOrderResultService;
import lib.feature.sdk.core.ui.fragment.page.dialog.LoginFragment;
import me.yokeyword.fragmentation.oll;
import sdk.core.lib.main.ui.launch.ActivityLauncher;
import sdk.facade.SdkManager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * NutMainActivity's page jobs as ActivityLauncher opens them, against the game-server stand-in. The hidden names
 * stop the real activity at its layout; Host supplies what they stand for (layout, tab bar and page container ids).
 * Pages whose launcher puts more than one extra under the same hidden key lose their page number; there the page's
 * fragment is loaded into the host as the page would load it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class NutMainActivityTest {
    private static String server;
    private Application app;
    private Host host;
    private ActivityController<Host> controller;

    public static class Host extends NutMainActivity {
        static final int PAGES = 0x7f0fff01;
        HomeTabView tabs;

        @Override
        public void setContentView(int layoutResID) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            FrameLayout pages = new FrameLayout(this);
            pages.setId(PAGES);
            tabs = new HomeTabView(this);
            root.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1f));
            root.addView(tabs);
            setContentView(root);
        }

        @Override
        public View findView(int id) {
            return id == 0 ? tabs : super.findView(id);
        }

        @Override
        public void loadRootFragment(int containerId, oll toFragment) {
            super.loadRootFragment(containerId == 0 ? PAGES : containerId, toFragment);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
        NutServer.register();
        NutFacadeRoutes.register();
        NutScreenRoutes.register();
    }

    @Before
    public void setUp() {
        System.setProperty(HttpCallback.SERVER_PROPERTY, server);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.STORAGE_PERMISSION);
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the page the launcher started, in the host. */
    private Host open(Intent launched) {
        assertEquals(NutMainActivity.class.getName(), launched.getComponent().getClassName());
        controller = Robolectric.buildActivity(Host.class, launched.setClass(app, Host.class)).setup();
        host = controller.get();
        return host;
    }

    private void load(oll page) {
        host.loadRootFragment(0, page);
    }

    /** Waits up to 5 s (idling the main looper) until the condition holds. */
    private void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private TextView text(int id) {
        return (TextView) host.findViewById(id);
    }

    private ViewGroup list() {
        return (ViewGroup) host.findViewById(com.sdk.sample.R.id.nut_list);
    }

    @Test
    public void realActivityStopsAtItsHiddenLayoutName() {
        ActivityLauncher.openRegister(app);
        Intent launched = started();
        assertEquals(2, launched.getIntExtra("", 0));
        try {
            Robolectric.buildActivity(NutMainActivity.class, launched).create();
            fail("the layout named \"\" was found");
        } catch (RuntimeException expected) {
            // android.content.res.Resources$NotFoundException for layout id 0
        }
    }

    @Test
    public void loginWithAccountAndPasswordSavesTheUser() throws Exception {
        ActivityLauncher.openOptions(app, true, false);
        open(started());
        assertNull(host.getTopFragment());
        load(LoginFragment.newInstance(true, false));
        ((EditText) host.findViewById(com.sdk.sample.R.id.nut_account)).setText("alice");
        ((EditText) host.findViewById(com.sdk.sample.R.id.nut_password)).setText("secret1");
        host.findViewById(com.sdk.sample.R.id.nut_action).performClick();
        await(() -> host.isFinishing());
        assertEquals("Logged in: u-alice", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithAnEmptyPasswordSendsNothing() throws Exception {
        open(new Intent(app, NutMainActivity.class));
        load(LoginFragment.newInstance(false, false));
        ((EditText) host.findViewById(com.sdk.sample.R.id.nut_account)).setText("alice");
        host.findViewById(com.sdk.sample.R.id.nut_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!host.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeListIsShownAndAChosenItemBecomesAnOrder() throws Exception {
        ActivityLauncher.openRegister(app);
        open(started());
        await(() -> list().getChildCount() == 1);
        list().getChildAt(0).performClick();
        await(() -> host.isFinishing());
        Intent order = started();
        assertEquals(NutMainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("R1x1", ((CreateOrder) order.getSerializableExtra("")).getTradeNo());
    }

    @Test
    public void gameOrderPageCreatesTheOrderWithAChosenChannel() throws Exception {
        GameOrderInfo info = new GameOrderInfo();
        info.setGameOrderNo("g1");
        info.setOrderTitle("60 gems");
        info.setItemCode("gems60");
        info.setItemName("gems");
        info.setTotalPrice(600L);
        info.setAreaCode("a1");
        info.setAreaName("area");
        info.setRoleCode("r1");
        info.setRoleName("role");
        ActivityLauncher.openGameOrder(app, info);
        open(started());
        assertNull(host.getTopFragment());
        load(GameGuideFragment.newInstance(info));
        await(() -> list().getChildCount() == 1);
        list().getChildAt(0).performClick();
        await(() -> host.isFinishing());
        assertEquals("Tg1", ((CreateOrder) started().getSerializableExtra("")).getTradeNo());
    }

    @Test
    public void homePageShowsTheServerMenusAsTabs() throws Exception {
        ActivityLauncher.openPage(app, 5);
        // created only: its web page (WebFragment) stops at its own hidden layout name when the activity starts
        host = Robolectric.buildActivity(Host.class, started().setClass(app, Host.class)).create().get();
        assertEquals(View.VISIBLE, host.tabs.getVisibility());
        await(() -> host.tabs.getChildCount() == 2);
        assertTrue(host.isSettingEnabled());
    }

    @Test
    public void orderResultQueryShowsUnpaidThenPaid() throws Exception {
        CreateOrder order = new CreateOrder();
        order.setTradeNo("T-q1");
        ActivityLauncher.openPayment(app, order);
        open(started());
        assertNull(host.getTopFragment());
        load(QueryOrderFragment.newInstance("", QueryOrderResultService.class.getName(), 0, order));
        await(() -> text(com.sdk.sample.R.id.nut_info).getText().toString().endsWith("unpaid"));
        controller.pause().stop().destroy();
        shadowOf(app).getNextStartedService();
        NutServer.markPaid("T-q1");
        open(new Intent(app, NutMainActivity.class));
        load(QueryOrderFragment.newInstance("", QueryOrderResultService.class.getName(), 0, order));
        await(() -> text(com.sdk.sample.R.id.nut_info).getText().toString().endsWith(": paid"));
    }

    @Test
    public void dialogPageWindowFollowsTheSavedOrientation() {
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        SdkManager2.getInstance().saveState(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityLauncher.openRegister(app);
        WindowManager.LayoutParams portrait = open(started()).getWindow().getAttributes();
        assertEquals((int) (screenWidth * 0.78d), portrait.width);
        assertEquals(portrait.width, portrait.height);
        assertTrue(!host.isSettingEnabled());
        SdkManager2.getInstance().saveState(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ActivityLauncher.openRegister(app);
        WindowManager.LayoutParams landscape = open(started()).getWindow().getAttributes();
        assertEquals(landscape.width * 501 / 521, landscape.height);
    }

    @Test
    public void orderLeftUnpaidGoesOnBeingQueriedByTheService() throws Exception {
        CreateOrder order = new CreateOrder();
        order.setTradeNo("T-s1");
        open(new Intent(app, NutMainActivity.class));
        load(QueryOrderFragment.newInstance("", QueryOrderResultService.class.getName(), 0, order));
        await(() -> text(com.sdk.sample.R.id.nut_info).getText().toString().endsWith("unpaid"));
        controller.pause().stop().destroy();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(QueryOrderResultService.class.getName(), service.getComponent().getClassName());
        assertEquals("T-s1", service.getStringExtra(QueryOrderResultService.EXTRA_ORDER_ID));
    }

    @Test
    public void refreshBroadcastClosesTheOpenPage() {
        ActivityLauncher.openRegister(app);
        open(started());
        SdkManager2.getInstance().sendRefreshBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
