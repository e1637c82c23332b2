package app.pay.web;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import paysdk.core.internal.pay.callback.PayProgressListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hidden pay page: web links stay in it with the referer; wallet links go to their app or fail with a message. */
@RunWith(RobolectricTestRunner.class)
public class PayWebControllerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> reports = new ArrayList<>();

    private ShadowWebView open(String url) throws Exception {
        PayWebController controller = new PayWebController(activity, "shop", 1, false);
        controller.setPayListener(new PayProgressListener() {
            public void onResultCode(int code) {
                reports.add("code " + code);
            }

            public void onMessage(String msg) {
                reports.add(msg);
            }

            public void onFinish() {
            }
        });
        controller.loadPage(url, "https://shop.test/");
        Field field = PayWebController.class.getDeclaredField("webView");
        field.setAccessible(true);
        return shadowOf((WebView) field.get(controller));
    }

    @Test
    public void webLinksLoadInThePageWithTheReferer() throws Exception {
        ShadowWebView page = open("https://pay.test/start");
        assertEquals("https://pay.test/start", page.getLastLoadedUrl());
        WebView view = new WebView(activity);
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.test/next"));
        assertEquals("https://pay.test/next", page.getLastLoadedUrl());
        assertEquals("https://shop.test/", page.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(reports.isEmpty());
    }

    @Test
    public void walletLinksGoToTheirAppOrFail() throws Exception {
        ShadowWebView page = open("https://pay.test/start");
        WebView view = new WebView(activity);
        page.getWebViewClient().shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?x=1");
        assertEquals("alipays://platformapi/startapp?x=1", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?x=2");
        assertEquals("[code 1, No app opens weixin://wap/pay?x=2]", reports.toString());
    }
}
