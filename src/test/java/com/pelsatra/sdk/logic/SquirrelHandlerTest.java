package com.pelsatra.sdk.logic;

import com.pelsatra.sdk.listener.manager.SquirrelPayListener;
import com.syrenor.plugin.bridge.ApolloBridgeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;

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
        payListener.set(handler, new SquirrelPayListener() {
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
        });
        Field callback = SquirrelHandler.class.getDeclaredField("bridgeCallback");
        callback.setAccessible(true);
        ((ApolloBridgeCallback) callback.get(handler)).onPayFailure("card declined", "cp9");
        assertArrayEquals(new String[]{"cp9", "card declined"}, got);
    }
}
