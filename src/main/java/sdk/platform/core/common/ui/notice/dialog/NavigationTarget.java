package sdk.platform.core.common.ui.notice.dialog;

import app.client.base.core.ui.notice.web.WebFragment;
import app.lib.core.http.base.HttpCallback;

/** The SDK's web pages that a page action opens, on the game server's {@code /page/<name>} paths. */
public class NavigationTarget {

    public static WebFragment page(String name) {
        return WebFragment.newInstanceWithFlag("", System.getProperty(HttpCallback.SERVER_PROPERTY, "") + "/page/" + name, true);
    }

    public static WebFragment home() {
        return page("home");
    }
}
