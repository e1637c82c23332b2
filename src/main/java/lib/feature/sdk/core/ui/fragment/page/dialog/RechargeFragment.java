package lib.feature.sdk.core.ui.fragment.page.dialog;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;
import com.syrenor.android.pay.entity.CreateOrder;
import com.zenranor.android.sdk.constants.SdkConstants;
import com.zenranor.android.sdk.entity.ChannelInfo;
import com.zenranor.android.sdk.entity.RechargeInfo;
import com.zenranor.android.sdk.entity.RechargeListInfo;

import gamesdk.core.app.base.service.request.task.pay.OrderCreateTask;
import gamesdk.core.app.base.service.request.task.pay.RechargeListQueryTask;
import lib.feature.sdk.core.ui.fragment.PageFragment;
import sdk.core.lib.main.ui.launch.ActivityLauncher;

/**
 * Page 2: the recharge list (RechargeListQueryTask); a chosen item becomes an order (OrderCreateTask) that the
 * order page (ActivityLauncher.openOrder) pays.
 */
public class RechargeFragment extends PageFragment
        implements RechargeListQueryTask.RechargeListCallback, OrderCreateTask.OrderCreateCallback {
    private ChannelInfo channel;

    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.nut_recharge_title);
        RechargeListQueryTask task = new RechargeListQueryTask();
        task.setCallback(this);
        task.query(this);
    }

    @Override
    public void onRechargeList(RechargeListInfo info) {
        hideLoading();
        listView.removeAllViews();
        if (info == null || info.getRechargeInfo() == null) {
            return;
        }
        channel = info.getChannelInfo() == null || info.getChannelInfo().isEmpty() ? null : info.getChannelInfo().get(0);
        final int rechargeType = channel == null ? 0 : channel.getChannelType();
        for (final RechargeInfo item : info.getRechargeInfo()) {
            addChoice(getString(R.string.nut_recharge_item, item.getGoldValue(), info.getGoldName(),
                    item.getPayPrice().toPlainString()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createOrder(rechargeType, item);
                }
            });
        }
    }

    void createOrder(int rechargeType, RechargeInfo item) {
        OrderCreateTask task = new OrderCreateTask(rechargeType, System.currentTimeMillis(), item.getRechargeID(), 1);
        task.setCallback(this);
        task.create(this);
    }

    @Override
    public void onOrderCreated(CreateOrder order) {
        showMessage(getString(R.string.nut_order_created, order.getTradeNo()));
        SdkConstants.cache.put(order.getTradeNo(), channel);
        ActivityLauncher.openOrder(getContext(), order);
        finish();
    }
}
