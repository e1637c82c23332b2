package app.core.common.util;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void writesTheMessageWithItsArgumentsWhenEnabledAndAboveTheLevel() {
        Logger logger = Logger.getInstance();
        try {
            logger.error("Pay", "off");
            logger.setEnabled(true).error("Pay", "order failed");
            logger.error("Pay", "code", "7");
            logger.setLevel(Log.ASSERT).error("Pay", "filtered");
        } finally {
            logger.setEnabled(false).setLevel(Log.VERBOSE);
        }
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Pay")) {
            msgs.add(item.msg);
        }
        assertEquals(List.of("order failed ", "code 7 "), msgs);
    }
}
