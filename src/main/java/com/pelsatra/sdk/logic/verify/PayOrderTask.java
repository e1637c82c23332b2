package com.pelsatra.sdk.logic.verify;

import com.pelsatra.sdk.logic.payload.OrderInfoParams;
import com.pelsatra.sdk.logic.request.SquirrelTask;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.OrderNoInfo;

import lib.common.core.http.callback.TaskCallback;

/** Places the game's order with the server, which answers the SDK's order number and how to pay. */
public class PayOrderTask extends SquirrelTask<OrderNoInfo> {

    public PayOrderTask(OrderInfo orderInfo) {
        super(new OrderInfoParams(orderInfo), OrderNoInfo.class);
    }

    @Override
    protected void deliver(OrderNoInfo data) {
        ((Callback) listener).onSuccess(data);
    }

    public interface Callback extends TaskCallback {
        void onSuccess(OrderNoInfo result);
    }
}
