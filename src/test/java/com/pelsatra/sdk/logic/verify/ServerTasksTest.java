package com.pelsatra.sdk.logic.verify;

import com.pelsatra.sdk.entity.RealName;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.logic.network.task.ConfigInitTask;
import com.syrenor.plugin.model.ChannelUserInfo;
import com.syrenor.plugin.model.InitInfo;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.OrderNoInfo;
import com.syrenor.plugin.model.RealNameInfo;
import com.syrenor.plugin.model.RoleInfo;
import com.syrenor.plugin.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import gameserver.SquirrelServer;
import lib.net.core.ErrorInfo;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Squirrel server requests the SDK's jobs rest on, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.lordefen.tb.sdk.App.class)
public class ServerTasksTest {
    /** Records what a task reports, one line per call. */
    static class Recorder implements ConfigInitTask.Callback, UserSessionTask.Callback, PayOrderTask.Callback,
            RoleReportTask.Callback, RealNameTask.VerifyListener {
        final List<String> calls = new ArrayList<>();

        public void onProgress(String message) {
        }

        public void onFinish() {
            calls.add("finish");
        }

        public void onFailure(int what, String where, String message) {
            calls.add("failure " + where + " " + message);
        }

        public void onError(int what, String where, ErrorInfo error, Object... extra) {
            calls.add("error " + error);
        }

        public void onCancel(int what, String where, boolean byUser) {
            calls.add("cancel");
        }

        public void onSuccess(InitInfo initInfo, String text) {
            calls.add("config " + initInfo.getSdkStatus() + " " + initInfo.getIsUpdate() + " " + text);
        }

        public void onUserInfo(UserInfo userInfo) {
            calls.add("user " + userInfo.getUserID());
        }

        public void onSuccess(OrderNoInfo result) {
            calls.add("order " + result.getGameOrderNo().startsWith("SQ") + " " + result.getIsUP());
        }

        public void onSuccess(int what, String where) {
            calls.add("role " + where);
        }

        public void onMessage(String message) {
            calls.add("message " + message);
        }

        public void onNameVerified(RealName realName) {
            calls.add("real name " + realName.getIsRealName() + " " + realName.getAge());
        }

        public void onSkipped() {
            calls.add("skipped");
        }

        void await(int count) throws InterruptedException {
            Wait.until(() -> calls.size() >= count);
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        SquirrelServer.start();
        SquirrelHandler.getInstance().setSessionKey("");
    }

    @Test
    public void configAndChannelUserSignIn() throws InterruptedException {
        ConfigInitTask config = new ConfigInitTask();
        config.setCallback(recorder);
        config.execute(this);
        recorder.await(2);
        ChannelUserInfo user = new ChannelUserInfo();
        user.setChannelUID("1234");
        UserSessionTask session = new UserSessionTask(user);
        session.setCallback(recorder);
        session.execute(this);
        recorder.await(4);
        assertEquals("config 0 0 ok", recorder.calls.get(0));
        assertTrue(recorder.calls.get(2), recorder.calls.get(2).matches("user u\\d+"));
    }

    @Test
    public void orderAndRoleNeedASignedInUser() throws InterruptedException {
        OrderInfo order = new OrderInfo();
        order.setCpOrderNo("cp1");
        PayOrderTask refused = new PayOrderTask(order);
        refused.setCallback(recorder);
        refused.execute(this);
        recorder.await(2);
        SquirrelHandler.getInstance().setSessionKey("u1");
        PayOrderTask placed = new PayOrderTask(order);
        placed.setCallback(recorder);
        placed.execute(this);
        recorder.await(4);
        RoleReportTask role = new RoleReportTask(new RoleInfo());
        role.setCallback(recorder);
        role.execute(this);
        recorder.await(6);
        assertEquals("failure 401 not signed in", recorder.calls.get(0));
        assertEquals("order true 0", recorder.calls.get(2));
        assertEquals("role ok", recorder.calls.get(4));
    }

    @Test
    public void realNameCheckNeedsTheServerToken() throws Exception {
        SquirrelHandler handler = SquirrelHandler.getInstance();
        RealNameTask noToken = new RealNameTask(handler);
        noToken.setListener(recorder);
        noToken.start(RealNameInfo.createUnRealName());
        recorder.await(1);
        handler.setSessionKey("u1");
        SquirrelServer.recordRealName("u1", "Li Lei", 18);
        Field token = SquirrelHandler.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(handler, "t1");
        RealNameTask check = new RealNameTask(handler);
        check.setListener(recorder);
        check.start(RealNameInfo.createUnRealName());
        recorder.await(2);
        assertTrue(recorder.calls.get(0), recorder.calls.get(0).startsWith("failure "));
        assertEquals("real name 1 18", recorder.calls.get(1));
    }
}
