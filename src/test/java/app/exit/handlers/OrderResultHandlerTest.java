package app.exit.handlers;

import android.app.Application;
import android.content.Intent;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.logic.service.QueryOrderResultService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedList;

import app.exit.callback.TimedCallbackBridge;
import app.lib.core.http.api.ResponseListener;
import app.lib.core.http.base.CallbackConfig;
import gameserver.NutServer;
import lib.base.common.http.interceptor.ParamInterceptor;
import sdk.errors.code.ErrorCode;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A request's interceptor sees each answer: the order-result handler starts the order query on a JSON answer only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class OrderResultHandlerTest {
    private boolean finished;

    @Before
    public void setUp() throws Exception {
        NutServer.start();
    }

    private Intent send(final String route) throws InterruptedException {
        CallbackConfig config = new CallbackConfig() {
            @Override
            public String getKeyName() {
                return route;
            }

            @Override
            public LinkedList<ParamInterceptor> getInterceptors() {
                LinkedList<ParamInterceptor> interceptors = super.getInterceptors();
                interceptors.add(new OrderResultHandler());
                return interceptors;
            }
        };
        TimedCallbackBridge<String, ResponseListener> request = new TimedCallbackBridge<>(config, String.class);
        request.setCallback(new ResponseListener() {
            public void onCancel() { }
            public void onFailed(int code, String where, String message) { }
            public void onFailedDetail(int code, String where, ErrorCode error, Object... args) { }
            public void onStatus(int code, String where, boolean end) { finished = true; }
        });
        request.start(null);
        Wait.until(() -> finished);
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void jsonAnswerMatchesAndStartsTheOrderQuery() throws Exception {
        Intent started = send("constant");
        assertEquals(QueryOrderResultService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void answerThatIsNotJsonDoesNotMatch() throws Exception {
        assertNull(send("no/such/route"));
    }
}
