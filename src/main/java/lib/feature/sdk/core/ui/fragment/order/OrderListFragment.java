package lib.feature.sdk.core.ui.fragment.order;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;

import lib.feature.sdk.core.ui.fragment.PageFragment;

/** Page 9: the orders page; it closes with its button. */
public class OrderListFragment extends PageFragment {

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.nut_orders_title);
    }
}
