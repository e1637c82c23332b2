package lib.feature.sdk.core.ui.fragment.order;

import android.os.Bundle;
import android.view.View;

import com.sdk.sample.R;
import com.syrenor.android.pay.entity.CreateOrder;
import com.zenranor.android.sdk.constants.SdkConstants;
import com.zenranor.android.sdk.entity.ChannelInfo;
import com.zenranor.android.sdk.entity.GameAssetsInfo;
import com.zenranor.android.sdk.entity.GameOrderInfo;
import com.zenranor.android.sdk.entity.PayCouponGift;

import gamesdk.core.app.base.service.request.task.pay.CouponGiftQueryTask;
import gamesdk.core.app.base.service.request.task.pay.GameAssetsQueryTask;
import gamesdk.core.app.base.service.request.task.pay.OrderCreateDetailedTask;
import lib.feature.sdk.core.ui.fragment.PageFragment;
import sdk.core.lib.main.ui.launch.ActivityLauncher;
import sdk.facade.SdkManager2;

/**
 * Page 8: the game's order (GameOrderInfo) with the user's assets and pay channels (GameAssetsQueryTask) and gifts
 * (CouponGiftQueryTask); a chosen channel creates the server order (OrderCreateDetailedTask) that the order page pays.
 */
public class GameGuideFragment extends PageFragment implements GameAssetsQueryTask.GameAssetsCallback,
        CouponGiftQueryTask.CouponGiftCallback, OrderCreateDetailedTask.OrderCreateDetailedCallback {

    private GameOrderInfo orderInfo;
    private GameAssetsInfo assets;
    private int gifts;
    private ChannelInfo channel;

    public static GameGuideFragment newInstance(GameOrderInfo info) {
        Bundle args = new Bundle();
        args.putParcelable("orderInfo", info);
        GameGuideFragment fragment = new GameGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderInfo = getArguments().getParcelable("orderInfo");
        if (orderInfo == null) {
            return;
        }
        titleView.setText(getString(R.string.nut_game_order, orderInfo.getOrderTitle(), orderInfo.getTotalPrice()));
        long now = System.currentTimeMillis();
        GameAssetsQueryTask assetsTask = new GameAssetsQueryTask(now);
        assetsTask.setCallback(this);
        assetsTask.query(this);
        CouponGiftQueryTask giftTask = new CouponGiftQueryTask(toLong(SdkManager2.getInstance().getCachedUserId()),
                toLong(SdkManager2.getInstance().getGameId()), now, now);
        giftTask.setCallback(this);
        giftTask.query(this);
    }

    private void showAssets() {
        infoView.setText(getString(R.string.nut_balance, assets.getGoldValue() + " " + assets.getGoldName(),
                assets.getVoucherInfo() == null ? 0 : assets.getVoucherInfo().size(), gifts));
    }

    @Override
    public void onAssetsLoaded(GameAssetsInfo info) {
        hideLoading();
        if (info == null) {
            return;
        }
        assets = info;
        showAssets();
        listView.removeAllViews();
        if (info.getChannelInfo() != null) {
            for (final ChannelInfo channel : info.getChannelInfo()) {
                addChoice(getString(R.string.nut_pay_with, channel.getChannelName()), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createOrder(channel);
                    }
                });
            }
        }
    }

    @Override
    public void onGiftLoaded(PayCouponGift gift) {
        gifts = gift == null || gift.getData() == null ? 0 : gift.getData().size();
        if (assets != null) {
            showAssets();
        }
    }

    void createOrder(ChannelInfo channel) {
        this.channel = channel;
        long now = System.currentTimeMillis();
        OrderCreateDetailedTask task = new OrderCreateDetailedTask(orderInfo.getGameOrderNo(),
                (int) orderInfo.getTotalPriceLong(), channel.getChannelType(), orderInfo.getItemCode(),
                orderInfo.getItemName(), orderInfo.getOrderTitle(), orderInfo.getRoleCode(), orderInfo.getRoleName(),
                orderInfo.getAreaCode(), orderInfo.getAreaName(), toLong(SdkManager2.getInstance().getCachedUserId()),
                toLong(SdkManager2.getInstance().getGameId()), channel.getChannelID(), 0L, 0L, now, 0L, 1,
                orderInfo.getCallBackData(), "");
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
