package com.pelsatra.sdk.logic;

import com.pelsatra.sdk.listener.manager.SquirrelInitListener;
import com.pelsatra.sdk.listener.manager.SquirrelPayListener;
import com.pelsatra.sdk.listener.manager.SquirrelReportListener;
import com.syrenor.plugin.bridge.ApolloBridgeCallback;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.RoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.lordefen.tb.sdk.App.class)
public class SquirrelHandlerTest {

    /** The channel reports a failed payment as (message, order id); the game gets the order id as code and the message. */
    @Test
    public void channelPayFailureReachesTheGameWithOrderAndMessage() throws Exception {
        SquirrelHandler handler = SquirrelHandler.getInstance();
        final String[] got = new String[2];
        Field payListener = SquirrelHandler.class.getDeclaredField("payListener");
        payListener.setAccessible(true);
        payListener.set(handler, failureInto(got));
        Field callback = SquirrelHandler.class.getDeclaredField("bridgeCallback");
        callback.setAccessible(true);
        ((ApolloBridgeCallback) callback.get(handler)).onPayFailure("card declined", "cp9");
        assertArrayEquals(new String[]{"cp9", "card declined"}, got);
    }

    /** The network check finds no network here (README): a pay or role report is refused to the game, not dropped. */
    @Test
    public void payAndRoleReportWithoutNetworkAreReportedAsFailed() throws Exception {
        SquirrelHandler handler = new SquirrelHandler();
        Field ready = SquirrelHandler.class.getDeclaredField("sdkReady");
        ready.setAccessible(true);
        ready.set(handler, true);
        final String[] got = new String[2];
        OrderInfo order = new OrderInfo();
        order.setCpOrderNo("cp7");
        handler.pay(order, failureInto(got));
        assertEquals("cp7", got[0]);
        final boolean[] refused = new boolean[1];
        handler.reportRole(new RoleInfo(), new SquirrelReportListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String msg) {
                refused[0] = true;
            }
        });
        assertTrue(refused[0]);
    }

    /** A pay listener that keeps the failure's code and message in {@code got}. */
    private static SquirrelPayListener failureInto(final String[] got) {
        return new SquirrelPayListener() {
            @Override
            public void onPaySuccess(String orderNo) {
            }

            @Override
            public void onPayCancel(String orderNo) {
            }

            @Override
            public void onPayFailure(String errorCode, String errorMsg) {
                got[0] = errorCode;
                got[1] = errorMsg;
            }
        };
    }

    /** An init run started for the network's return (its own listener) hears of the bridge's init, as the game does. */
    @Test
    public void bridgeInitReachesTheGameAndTheInitRunsListener() throws Exception {
        SquirrelHandler handler = new SquirrelHandler();
        final StringBuilder got = new StringBuilder();
        String[] names = {"sdkInitListener", "initListener"};
        for (final String name : names) {
            Field field = SquirrelHandler.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(handler, new SquirrelInitListener() {
                @Override
                public void onInitSuccess() {
                    got.append(name).append(' ');
                }

                @Override
                public void onInitFailure(String msg) {
                }
            });
        }
        Field callback = SquirrelHandler.class.getDeclaredField("bridgeCallback");
        callback.setAccessible(true);
        ((ApolloBridgeCallback) callback.get(handler)).onInitFinished();
        assertEquals("sdkInitListener initListener ", got.toString());
    }
}
