package com.sdk.sample;

import android.app.AlertDialog;
import android.os.Looper;

import com.jl.sdk.common.JLApi;
import com.sample.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private ActivityController<TestActivity> controller;
    private TestActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(TestActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        JLApi.setPaymentAnswer(false);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initThenLoginToastsTheResults() {
        click(R.id.init_btn);
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        click(R.id.login_btn);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((App) RuntimeEnvironment.getApplication()).tssdkBridge.getUserInfo().getChannelUID().length() > 0);
    }

    @Test
    public void roleReportHandsTheRoleToTheChannel() {
        click(R.id.init_btn);
        click(R.id.repot_btn);
        assertEquals("levelUp", JLApi.extData[0]);
        assertEquals("332211", JLApi.extData[1]);
        assertEquals("10", JLApi.extData[3]);
        assertEquals("1115", JLApi.extData[4]);
    }

    @Test
    public void unpaidOrderComesBackCancelled() {
        click(R.id.init_btn);
        click(R.id.repot_btn);
        click(R.id.pay_btn);
        assertEquals("0.01", JLApi.lastPayment.amount);
        assertEquals("10", JLApi.lastPayment.rolelevel);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));
    }

    @Test
    public void paidOrderReachesTheGame() {
        JLApi.setPaymentAnswer(true);
        click(R.id.init_btn);
        int before = ShadowToast.shownToastCount();
        click(R.id.pay_btn);
        assertEquals(before, ShadowToast.shownToastCount());
    }

    @Test
    public void logoutToastsTheResult() {
        click(R.id.init_btn);
        click(R.id.logout_btn);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExit() {
        click(R.id.init_btn);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void lifecycleSurvivesPauseAndRestart() {
        click(R.id.init_btn);
        controller.pause().stop().restart().start().resume();
        click(R.id.login_btn);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
