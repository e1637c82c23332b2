package sdk.platform.core.common.facade.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrenor.android.utils.app.ApolloApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import sdk.facade.SdkManager2;
import ui.notice.BaseFragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page's native actions, from the URLs its page asks to load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class UrlActionHandlerTest {
    private final List<String> calls = new ArrayList<>();
    private final UrlActionHandler handler = new UrlActionHandler();
    private SupportActivity activity;
    private WebView webView;

    /** The opening page hands its page results to the handler, as WebFragment.onFragmentResult does. */
    public static class Opener extends BaseFragment2 {
        UrlActionHandler handler;

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    private final Opener page = new Opener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        webView = new WebView(activity);
        page.handler = handler;
        activity.loadRootFragment(android.R.id.content, page);
        handler.setListener(new UrlActionHandler.ActionListener() {
            public void onSettingChanged() { calls.add("setting"); }
            public void onRefresh() { calls.add("refresh"); }
            public void onPageStop() { calls.add("stop"); }
            public void onValueReceived(String value) { calls.add("value " + value); }
            public void onResultOk() { calls.add("ok"); }
        });
    }

    @Test
    public void theLogoutActionLogsOutTellsTheSdkAndClosesThePage() {
        List<String> actions = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, new IntentFilter(SdkManager2.getInstance().getPackageName()));
        assertTrue(handler.handleUrl(page, webView, "https://sdk.test/page?="));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actions.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkWithoutAnActionLoadsInThePage() {
        assertFalse(handler.handleUrl(page, webView, "https://sdk.test/news?id=3"));
        assertTrue(calls.isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** The action names are hidden ("" in this commit): a named action is taken in and runs nothing. */
    @Test
    public void aNamedActionStopsAtTheHiddenActionNames() {
        assertTrue(handler.handleUrl(page, webView, "https://sdk.test/page?=reload"));
        assertTrue(calls.isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** A picker opened for a result (the voucher picker) returns it to the page that opened it. */
    @Test
    public void aPickersResultReachesTheOpeningPageOnlyWhenOkForRequestZero() {
        BaseFragment2 picker = new BaseFragment2();
        page.showDialog(picker, 0);
        Bundle choice = new Bundle();
        choice.putString("voucher", "v1");
        picker.setResult(1, choice);
        picker.finishPage();
        assertEquals(List.of("ok"), calls);
        handler.onActivityResult(0, 0, null);
        handler.onActivityResult(1, 1, null);
        assertEquals(List.of("ok"), calls);
    }
}
