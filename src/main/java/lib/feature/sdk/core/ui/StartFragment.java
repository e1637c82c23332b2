package lib.feature.sdk.core.ui;

import android.os.Bundle;
import android.view.View;

import lib.feature.sdk.core.ui.fragment.PageFragment;
import ui.notice.NoticeFragment;

/** Page 1, the splash opened while notices are pending: it hands over to the notice pager at once. */
public class StartFragment extends PageFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    startPage(new NoticeFragment(), true);
                }
            }
        });
    }
}
