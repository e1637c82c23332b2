package sdk.platform.core.common.ui.notice.dialog;

import app.client.base.core.ui.notice.web.WebFragment;

/** The page that asks for the game area when a page action gave none. */
public class PageTarget {

    public static WebFragment defaultPage() {
        return NavigationTarget.page("area");
    }
}
