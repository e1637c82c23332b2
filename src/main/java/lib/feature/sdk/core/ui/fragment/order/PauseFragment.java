package lib.feature.sdk.core.ui.fragment.order;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;

import lib.feature.sdk.core.ui.fragment.PageFragment;
import ui.notice.NoticeFragment;

/** Page 10, the pause (settings) page: continue closes it; with the pending flag the game's notices show first. */
public class PauseFragment extends PageFragment {

    public static PauseFragment newInstance(boolean pendingFlag) {
        Bundle args = new Bundle();
        args.putBoolean("pendingFlag", pendingFlag);
        PauseFragment fragment = new PauseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.nut_pause_title);
        actionButton.setText(R.string.nut_continue);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getArguments().getBoolean("pendingFlag")) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        start(new NoticeFragment());
                    }
                }
            });
        }
    }
}
