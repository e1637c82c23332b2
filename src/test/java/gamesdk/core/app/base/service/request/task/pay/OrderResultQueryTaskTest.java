package gamesdk.core.app.base.service.request.task.pay;

import com.zenranor.android.sdk.entity.OrderResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.lib.core.http.base.HttpCallback;
import gameserver.NutServer;
import sdk.errors.code.ErrorCode;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The request layer through the order-result query: an answer, a server error, and no answer at all. */
@RunWith(RobolectricTestRunner.class)
public class OrderResultQueryTaskTest {
    private final List<String> events = new ArrayList<>();
    private OrderResult result;

    @Before
    public void setUp() throws Exception {
        NutServer.start();
    }

    private void query(String orderId) throws InterruptedException {
        OrderResultQueryTask task = new OrderResultQueryTask(orderId);
        task.setCallback(new OrderResultQueryTask.OrderResultCallback() {
            public void onResult(OrderResult r) { result = r; events.add("result"); }
            public void showLoading() { events.add("loading"); }
            public void onCancel() { events.add("cancel"); }
            public void onFailed(int code, String where, String message) { events.add("failed " + code + " " + message); }
            public void onFailedDetail(int code, String where, ErrorCode error, Object... args) { events.add("failed " + error); }
            public void onStatus(int code, String where, boolean finished) { events.add("finished"); }
        });
        task.query(null);
        Wait.until(() -> events.contains("finished"));
    }

    @Test
    public void answerIsParsedIntoTheOrderResult() throws Exception {
        query("A1");
        assertEquals("[loading, result, finished]", events.toString());
        assertEquals("A1", result.getTradeNo());
        assertEquals(0, result.getTradeStatus());
    }

    @Test
    public void serverErrorReachesOnFailed() throws Exception {
        query("");
        assertEquals("[loading, failed 1001 missing orderId, finished]", events.toString());
        assertNull(result);
    }

    @Test
    public void noAnswerReachesOnFailedDetail() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(HttpCallback.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        query("A1");
        assertEquals("[loading, failed NETWORK, finished]", events.toString());
        assertNull(result);
    }
}
