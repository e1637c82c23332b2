package lib.feature.sdk.core.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;

/** Pages 6 and 7, a platform event: shows the event's order and product; the page closes with its button. */
public class TransferFragment extends PageFragment {

    public static TransferFragment newInstance(String orderNo, String productId, int pageType, long timestamp) {
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        args.putString("productId", productId);
        args.putInt("pageType", pageType);
        args.putLong("timestamp", timestamp);
        TransferFragment fragment = new TransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoView.setText(getString(R.string.nut_transfer, getArguments().getString("orderNo"),
                getArguments().getString("productId")));
    }
}
