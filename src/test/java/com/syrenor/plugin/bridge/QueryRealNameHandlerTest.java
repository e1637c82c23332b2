package com.syrenor.plugin.bridge;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syrenor.plugin.bridge")
public class QueryRealNameHandlerTest {

    @Test
    public void repeatedQueriesStopAfterTheDelayLimit() {
        final int[] queries = {0};
        QueryRealNameHandler handler = new QueryRealNameHandler() {
            @Override
            protected void queryRealName(long leftTime) {
                queries[0]++;
                sendDelayRealName(leftTime);
            }

            @Override
            protected void clearData() {
            }
        };
        handler.onLoginSuccess(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        int afterLimit = queries[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(afterLimit, queries[0]);
    }
}
