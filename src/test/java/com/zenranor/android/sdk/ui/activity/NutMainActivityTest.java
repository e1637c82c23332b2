package com.zenranor.android.sdk.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sdk.sample.R;
import com.syrenor.android.pay.entity.CreateOrder;
import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.constants.PermissionConstants;
import com.zenranor.android.sdk.entity.GameOrderInfo;
import com.zenranor.android.sdk.entity.Menu;
import com.zenranor.android.sdk.entity.UserInfoData;
import com.zenranor.android.sdk.logic.service.QueryOrderResultService;
import com.zenranor.android.sdk.view.tab.HomeTabView;
import com.zenranor.android.sdk.view.tab.TabItem;
import com.unionpay.UPPayAssistEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import gameserver.NutServer;
import lib.feature.sdk.core.manager.logic.login.LoginLogic;
import lib.feature.sdk.core.ui.fragment.TransferFragment;
import lib.feature.sdk.core.ui.fragment.order.CreateOrderFragment;
import lib.feature.sdk.core.ui.fragment.order.GameGuideFragment;
import lib.feature.sdk.core.ui.fragment.order.QueryOrderFragment;
import lib.feature.sdk.core.ui.fragment.page.dialog.LoginFragment;
import lib.feature.sdk.core.ui.fragment.page.dialog.RechargeFragment;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import paysdk.core.internal.pay.factory.PayHandlerFactory;
import pp.oll.pp.oooaoooo.oll.MiniProgramPayHandler;
import sdk.core.lib.main.ui.launch.ActivityLauncher;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * NutMainActivity's pages against the game-server stand-in. The real activity stops at its hidden layout name, so
 * each page's fragment (and the home page's menu logic) runs in Page, a plain host with a container made in code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class NutMainActivityTest {
    private Application app;
    private Page page;
    private ActivityController<Page> controller;

    public static class Page extends SupportActivity {
        int container;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(container = View.generateViewId());
            setContentView(frame);
        }
    }

    @Before
    public void setUp() throws Exception {
        NutServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.STORAGE_PERMISSION);
    }

    private Page open(ISupportFragment fragment) {
        controller = Robolectric.buildActivity(Page.class).setup();
        page = controller.get();
        if (fragment != null) {
            page.loadRootFragment(page.container, fragment);
        }
        return page;
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void choose(int index) throws InterruptedException {
        Wait.until(() -> ((ViewGroup) page.findViewById(R.id.nut_list)).getChildCount() > index);
        ((ViewGroup) page.findViewById(R.id.nut_list)).getChildAt(index).performClick();
    }

    @Test
    public void realActivityStopsAtItsHiddenLayoutName() {
        ActivityLauncher.openRegister(app);
        Intent launched = started();
        assertEquals(NutMainActivity.class.getName(), launched.getComponent().getClassName());
        assertEquals(2, launched.getIntExtra("", 0));
        try {
            Robolectric.buildActivity(NutMainActivity.class, launched).create();
            fail("the layout named \"\" was found");
        } catch (RuntimeException expected) {
            // android.content.res.Resources$NotFoundException for layout id 0
        }
    }

    /** The real activity with its hidden-name lookups answered in code: records the page it loads. */
    public static class Host extends NutMainActivity {
        ISupportFragment loaded;

        @Override
        public void setContentView(int layoutResID) {
        }

        @Override
        public View findView(int id) {
            return new HomeTabView(this);
        }

        @Override
        public void loadRootFragment(int containerId, ISupportFragment toFragment) {
            loaded = toFragment;
        }
    }

    @Test
    public void pageSevenLoadsTheTransferPageLikePageSix() {
        Intent intent = new Intent(app, Host.class).putExtra("", 7);
        ISupportFragment loaded = Robolectric.buildActivity(Host.class, intent).create().get().loaded;
        assertTrue(loaded instanceof TransferFragment);
        assertEquals(7, ((Fragment) loaded).getArguments().getInt("pageType"));
    }

    @Test
    public void loginSendsNothingWithoutAPasswordThenSavesTheUser() throws Exception {
        open(LoginFragment.newInstance(false, false));
        ((EditText) page.findViewById(R.id.nut_account)).setText("alice");
        page.findViewById(R.id.nut_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.nut_password)).setText("secret1");
        page.findViewById(R.id.nut_action).performClick();
        Wait.until(page::isFinishing);
        assertEquals("Logged in: u-alice", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeListIsShownAndAChosenItemBecomesAnOrder() throws Exception {
        open(RechargeFragment.newInstance());
        choose(0);
        Wait.until(page::isFinishing);
        Intent order = started();
        assertEquals(NutMainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("R1x1", ((CreateOrder) order.getSerializableExtra("")).getTradeNo());
    }

    /** The chosen mini program channel's app id and program name reach WeChat as the order page's pay type. */
    @Test
    public void gameOrderPagePaysOnTheChosenChannelWithItsAppIdAndProgramName() throws Exception {
        GameOrderInfo info = new GameOrderInfo();
        info.setGameOrderNo("g1");
        info.setOrderTitle("60 gems");
        info.setTotalPrice(600L);
        open(GameGuideFragment.newInstance(info));
        choose(1);
        Wait.until(page::isFinishing);
        CreateOrder order = (CreateOrder) started().getSerializableExtra("");
        assertEquals("Tg1", order.getTradeNo());
        open(CreateOrderFragment.newInstance(order, false));
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.PaySdk.WXFactory").stream()
                .anyMatch(log -> log.msg.startsWith("createWXAPI, appId = wxapp1,")));
        MiniProgramPayHandler.onResult(-2, "left gh_pay");
        assertEquals("left gh_pay", text(R.id.nut_info));
    }

    @Test
    public void payPageHandsTheOrderToItsChannelAndAPaidAnswerQueriesTheResult() throws Exception {
        CreateOrder order = new CreateOrder();
        order.setTradeNo("T-p1");
        order.setProviderCode("UnionPay");
        order.setChannelType(4);
        order.setPayData(Collections.singletonMap("", "tn-1"));
        UPPayAssistEx.PayActivity.answer = "success";
        open(CreateOrderFragment.newInstance(order, false));
        Intent control = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("tn-1", control.getStringExtra("tn"));
        Activity paid = Robolectric.buildActivity(UPPayAssistEx.PayActivity.class, control).setup().get();
        UPPayAssistEx.PayActivity.answer = "fail";
        PayHandlerFactory.onActivityResult(UPPayAssistEx.REQUEST_CODE, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        View result = ((QueryOrderFragment) page.getTopFragment()).getView();
        assertEquals("Paid", ((TextView) result.findViewById(R.id.nut_title)).getText().toString());
        Wait.until(() -> ((TextView) result.findViewById(R.id.nut_info)).getText().toString().equals("Order T-p1: unpaid"));
    }

    /**
     * The user info comes on route message, whose exit handlers match every answer while their field names are
     * hidden and so ask to end the program; a security manager refuses that exit here and counts it.
     */
    @Test
    public void homePageMenusBecomeTabsAndTheUserInfoFollows() throws Exception {
        HomeTabView tabs = new HomeTabView(open(null));
        List<UserInfoData> infos = new ArrayList<>();
        LoginLogic logic = new LoginLogic(page);
        logic.setCallback(new LoginLogic.Callback() {
            public void onUserInfoLoaded(ArrayList<Menu> menus, UserInfoData userInfo) { infos.add(userInfo); }
            public void onMenusLoaded(ArrayList<Menu> menus, List<TabItem> labels) { tabs.setTabViewChild(labels); }
            public void onFinishRequested(boolean onlyTab) { fail("menus were loaded"); }
        });
        AtomicInteger exits = new AtomicInteger();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { exits.incrementAndGet(); throw new SecurityException("exit"); }
        });
        try {
            logic.start();
            Wait.until(() -> tabs.getChildCount() == 2 && infos.size() == 1);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(1, exits.get());
        assertEquals("player", infos.get(0).getUserInfo().getNickName());
        assertEquals(1L, infos.get(0).getMenuHot().getActivity());
    }

    @Test
    public void orderResultUnpaidGoesToTheQueryServiceThenShowsPaid() throws Exception {
        CreateOrder order = new CreateOrder();
        order.setTradeNo("T-q1");
        String service = QueryOrderResultService.class.getName();
        open(QueryOrderFragment.newInstance("", service, 0, order));
        Wait.until(() -> text(R.id.nut_info).endsWith("unpaid"));
        controller.pause().stop().destroy();
        Intent query = shadowOf(app).getNextStartedService();
        assertEquals(service, query.getComponent().getClassName());
        assertEquals("T-q1", query.getStringExtra(QueryOrderResultService.EXTRA_ORDER_ID));
        NutServer.markPaid("T-q1");
        open(QueryOrderFragment.newInstance("", service, 0, order));
        Wait.until(() -> text(R.id.nut_info).endsWith(": paid"));
        controller.pause().stop().destroy();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
