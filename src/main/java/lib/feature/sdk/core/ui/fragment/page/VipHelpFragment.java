package lib.feature.sdk.core.ui.fragment.page;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;

import lib.feature.sdk.core.ui.fragment.PageFragment;
import ui.notice.PromptFragment;

/** Page 17: the VIP help page; it closes with its button. */
public class VipHelpFragment extends PageFragment {

    public static VipHelpFragment newInstance() {
        return new VipHelpFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.nut_vip_title);
        // the login gate (openGameCenter): the prompt to register or log in
        view.post(() -> {
            if (isAdded()) {
                start(PromptFragment.newInstance(null, null));
            }
        });
    }
}
