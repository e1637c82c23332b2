package app.client.base.core.ui.notice.web;

import android.content.res.Resources;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.view.web.WebViewWithProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's web page: its URL, and the error page on a failed load of that URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class WebFragmentTest {
    private static final String URL = "https://sdk.test/center";
    private SupportActivity activity;
    private WebFragment.WebPageClient client;
    private WebView view;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        WebFragment fragment = WebFragment.newInstanceWithTitle("center", URL);
        WebViewWithProgress shown = new WebViewWithProgress(activity);
        shown.loadPage(URL);
        Field webView = WebFragment.class.getDeclaredField("webView");
        webView.setAccessible(true);
        webView.set(fragment, shown);
        client = fragment.new WebPageClient();
        view = new WebView(activity);
    }

    /** The page's layout name is hidden ("" in this commit): the page stops at inflating it. */
    @Test
    public void thePageStopsAtItsHiddenLayout() {
        WebFragment page = WebFragment.newInstanceWithTitle("center", URL);
        assertThrows(Resources.NotFoundException.class, () -> activity.loadRootFragment(android.R.id.content, page));
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void anHttpErrorOfTheShownUrlLoadsTheErrorPageAndOfAnotherUrlDoesNot() {
        WebResourceResponse notFound = new WebResourceResponse("text/html", "utf-8", 404, "Not Found", Map.of(), null);
        client.onReceivedHttpError(view, request(URL + "/logo.png"), notFound);
        assertNull(shadowOf(view).getLastLoadedUrl());
        client.onReceivedHttpError(view, request(URL), notFound);
        assertEquals("", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadOfTheShownUrlLoadsTheErrorPage() {
        client.onReceivedError(view, -2, "host lookup", URL);
        assertEquals("", shadowOf(view).getLastLoadedUrl());
    }
}
