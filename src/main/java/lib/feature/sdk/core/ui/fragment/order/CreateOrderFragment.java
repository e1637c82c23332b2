package lib.feature.sdk.core.ui.fragment.order;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;
import com.syrenor.android.pay.entity.CreateOrder;
import com.zenranor.android.sdk.constants.SdkConstants;
import com.zenranor.android.sdk.entity.ChannelInfo;
import com.zenranor.android.sdk.logic.service.QueryOrderResultService;

import lib.feature.sdk.core.ui.fragment.PageFragment;
import paysdk.core.internal.pay.factory.PayHandlerFactory;
import pp.oll.pp.oooaoooo.oll.PayChannelHandler;

/**
 * Page 11: hands the server order to its pay channel (PayHandlerFactory), with the WeChat app id and mini program
 * of the channel that the order page chose (kept in SdkConstants.cache by trade number) as the pay type; a paid
 * order goes on to its result query, an unpaid or failed one shows the channel's message.
 */
public class CreateOrderFragment extends PageFragment implements PayChannelHandler.PayCallback {

    private CreateOrder order;

    public static CreateOrderFragment newInstance(CreateOrder order, boolean pendingFlag) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        args.putBoolean("pendingFlag", pendingFlag);
        CreateOrderFragment fragment = new CreateOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        order = (CreateOrder) getArguments().getSerializable("order");
        if (order == null) {
            return;
        }
        titleView.setText(order.getItemName());
        infoView.setText(getString(R.string.nut_paying, order.getTradeNo(), order.getProviderCode()));
        ChannelInfo channel = (ChannelInfo) SdkConstants.cache.get(order.getTradeNo());
        PayHandlerFactory.pay(getActivity(), order.getProviderCode(), order, channel == null ? String.valueOf(order.getChannelType())
                : channel.getWeChatAppID() + "," + channel.getWxUserName(), this);
    }

    @Override
    public void onSuccess() {
        startPage(QueryOrderFragment.newInstance(getString(R.string.nut_paid),
                QueryOrderResultService.class.getName(), 0, order), true);
    }

    @Override
    public void onFailure(String channel, String code, String msg) {
        showMessage(msg);
    }

    @Override
    public void onError(String code, String msg) {
        showMessage(msg);
    }
}
