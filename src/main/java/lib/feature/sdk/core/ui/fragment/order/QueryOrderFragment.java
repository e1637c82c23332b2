package lib.feature.sdk.core.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sdk.sample.R;
import com.syrenor.android.pay.entity.CreateOrder;
import com.zenranor.android.sdk.entity.OrderResult;
import com.zenranor.android.sdk.logic.service.QueryOrderResultService;

import gamesdk.core.app.base.service.request.task.pay.OrderResultQueryTask;
import lib.feature.sdk.core.ui.fragment.PageFragment;
import sdk.facade.SdkManager2;

/**
 * Pages 11 and 12: queries an order's result (OrderResultQueryTask) and shows it; a paid order is reported to the
 * game, an order left unpaid when the page closes goes on being queried by the named service.
 */
public class QueryOrderFragment extends PageFragment implements OrderResultQueryTask.OrderResultCallback {

    private CreateOrder order;
    private boolean paid;

    public static QueryOrderFragment newInstance(String title, String serviceClassName, int stringResId, CreateOrder order) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("service", serviceClassName);
        args.putInt("text", stringResId);
        args.putSerializable("order", order);
        QueryOrderFragment fragment = new QueryOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        order = (CreateOrder) args.getSerializable("order");
        int text = args.getInt("text");
        titleView.setText(TextUtils.isEmpty(args.getString("title")) ? getString(R.string.nut_query_title) : args.getString("title"));
        if (text != 0) {
            infoView.setText(text);
        }
        if (order == null) {
            return;
        }
        OrderResultQueryTask task = new OrderResultQueryTask(order.getTradeNo());
        task.setCallback(this);
        task.query(this);
    }

    @Override
    public void onResult(OrderResult result) {
        hideLoading();
        if (result == null) {
            return;
        }
        paid = result.getTradeStatus() == QueryOrderResultService.PAID;
        showMessage(getString(R.string.nut_order_status, result.getTradeNo(), result.getTradeStatusName()));
        if (paid) {
            SdkManager2.getInstance().openPayRecord();
        }
    }

    @Override
    public void onDestroy() {
        String service = getArguments().getString("service");
        if (!paid && order != null && !TextUtils.isEmpty(service) && getContext() != null) {
            Intent intent = new Intent().setClassName(getContext(), service)
                    .putExtra(QueryOrderResultService.EXTRA_ORDER_ID, order.getTradeNo());
            getContext().startService(intent);
        }
        super.onDestroy();
    }
}
