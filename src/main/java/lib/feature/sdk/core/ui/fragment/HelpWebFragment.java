package lib.feature.sdk.core.ui.fragment;

import app.client.base.core.ui.notice.web.WebFragment;

/** Page 13: the help (real-name) web page, a WebFragment with its title and url. */
public class HelpWebFragment extends WebFragment {

    public static HelpWebFragment newInstance(String title, String url) {
        HelpWebFragment fragment = new HelpWebFragment();
        fragment.setArguments(WebFragment.newInstanceWithTitle(title, url).getArguments());
        return fragment;
    }
}
