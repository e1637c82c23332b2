package com.lordefen.tb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jl.sdk.common.JLApi;
import com.lordefen.tb.sdk.App;
import com.pelsatra.sdk.config.Constants;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.manager.Squirrel;
import com.pelsatra.sdk.ui.activity.PermissionActivity;
import com.sdk.sample.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import gameserver.SquirrelServer;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game shell's jobs from its game screen, through GameInterface, GameAdaptor, Squirrel, the bridge and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GameShellTest {
    private MainActivity activity;
    private GameInterface page;

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    /** The SDK's singletons start afresh in each test, as in a new process. */
    static void freshProcess() throws Exception {
        SquirrelServer.start();
        // A device on which the app keeps legacy external storage, as it asks to.
        org.robolectric.shadows.ShadowEnvironment.setIsExternalStorageLegacy(true);
        JLApi.setPaymentAnswer(false);
        for (Class<?> type : new Class<?>[]{Squirrel.class, SquirrelHandler.class, GameAdaptor.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.permissions);
    }

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (GameInterface) shadowOf(web()).getJavascriptInterface("GameInterface");
        Wait.until(() -> logged("SDK init"));
    }

    private WebView web() {
        return activity.findViewById(R.id.game_web);
    }

    @Test
    public void consentThenSplashOpenTheGame() {
        CpSplashActivity splash = Robolectric.buildActivity(CpSplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.findViewById(R.id.img).isShown());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The SDK checks the network through a system service whose name is a hidden string: it finds none. */
    @Test
    public void gameScreenStartsTheSdkWhichStopsAtItsNetworkCheck() throws InterruptedException {
        open();
        assertEquals("file:///android_asset/game/index.html", shadowOf(web()).getLastLoadedUrl());
        assertTrue(logged("SDK init failed"));
        assertFalse(logged("SDK ready"));
    }

    @Test
    public void withoutStorageAccessThePermissionPageOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Constants.permissions);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(logged("SDK init failed"));
    }

    @Test
    public void loginBeforeTheSdkIsReadyWaitsForIt() throws InterruptedException {
        open();
        page.JsLoginIn("{}");
        assertEquals("javascript:gameLoginStatus('1')", shadowOf(web()).getLastEvaluatedJavascript());
        assertFalse(activity.isLoggedIn);
        assertEquals("", SquirrelHandler.getInstance().getSessionKey());
    }

    /** Pay and role report before the SDK is ready end in its fatal dialog, whose window-service name is hidden (GameAdaptor logs the role report's). */
    @Test
    public void payAndRoleReportBeforeTheSdkIsReadyStopAtItsDialog() throws Exception {
        open();
        final String order = new String(activity.getAssets().open("game/pay.json").readAllBytes(), "UTF-8");
        assertThrows(NullPointerException.class, () -> page.JsPay(order));
        final String role = new String(activity.getAssets().open("game/role.json").readAllBytes(), "UTF-8");
        page.JsOther(role);
        assertEquals("s1", SquirrelHandler.getInstance().getRoleAreaCode());
        assertTrue(ShadowLog.getLogsForTag("GameAdaptor").get(0).msg.startsWith("JsOther data error"));
    }

    /** Prices are whole numbers; one with decimals is refused like any other bad pay request. */
    @Test
    public void payWithADecimalPriceIsRefused() throws Exception {
        open();
        final String order = new String(activity.getAssets().open("game/pay.json").readAllBytes(), "UTF-8");
        page.JsPay(order.replace("\"UnitPrice\":\"600\"", "\"UnitPrice\":\"6.00\""));
        assertEquals("支付失敗 ", ShadowToast.getTextOfLatestToast());
    }

    /** Offline, the SDK listens for the network's return until the first destroy; a later destroy does not unregister it again. */
    @Test
    public void twoGameScreensCloseOneAfterTheOther() throws InterruptedException {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> logged("SDK init failed"));
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        first.pause().stop().destroy();
        second.pause().stop().destroy();
        assertTrue(second.get().isDestroyed());
    }

    @Test
    public void switchUserSignsOutAndReloadsThePage() throws InterruptedException {
        open();
        activity.isLoggedIn = true;
        page.JsSwitchUser();
        assertFalse(activity.isLoggedIn);
        assertEquals(1, shadowOf(web()).getReloadInvocations());
    }

    /** Without a channel bridge (the SDK never got its config) back asks nothing and leaves the game open. */
    @Test
    public void backBeforeTheSdkIsReadyKeepsTheGame() throws InterruptedException {
        open();
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void brightnessIsSetAndReportedToThePage() throws InterruptedException {
        open();
        page.JsSetBrightness(128);
        assertEquals(128 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        page.JsGetBrightness();
        assertTrue(shadowOf(web()).getLastEvaluatedJavascript().startsWith("javascript:curBrightness('128','"));
    }

    @Test
    public void onlyWebLinksLeaveTheApp() throws InterruptedException {
        open();
        page.JsOpenWeb("ftp://example.com/file");
        assertNull(shadowOf(activity).getNextStartedActivity());
        page.JsOpenWeb("https://example.com/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/", view.getDataString());
    }

    @Test
    public void channelAndWeChatEntriesCloseThemselves() {
        com.lordefen.tb.sdk.QiaoChannelActivity channel = Robolectric.buildActivity(com.lordefen.tb.sdk.QiaoChannelActivity.class).setup().get();
        assertFalse(channel.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertTrue(channel.isFinishing());
        assertTrue(Robolectric.buildActivity(com.lordefen.tb.sdk.wxapi.WXEntryActivity.class).setup().get().isFinishing());
    }
}
