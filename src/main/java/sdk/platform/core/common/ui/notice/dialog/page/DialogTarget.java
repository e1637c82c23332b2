package sdk.platform.core.common.ui.notice.dialog.page;

import app.client.base.core.ui.notice.web.WebFragment;
import sdk.platform.core.common.ui.notice.dialog.NavigationTarget;

/** The dialog page of a given type. */
public class DialogTarget {

    public static WebFragment forType(int type) {
        return NavigationTarget.page("dialog?type=" + type);
    }
}
