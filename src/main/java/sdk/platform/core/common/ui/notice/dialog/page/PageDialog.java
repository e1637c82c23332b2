package sdk.platform.core.common.ui.notice.dialog.page;

import app.client.base.core.ui.notice.web.WebFragment;
import sdk.platform.core.common.ui.notice.dialog.NavigationTarget;

/** The SDK's page list. */
public class PageDialog {

    public static WebFragment newInstance() {
        return NavigationTarget.page("pages");
    }
}
