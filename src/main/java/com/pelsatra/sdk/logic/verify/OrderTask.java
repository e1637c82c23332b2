/*
 * Request task that creates a payment order from session and role details and passes the resulting
 * CreateOrder to its listener.
 */
package com.pelsatra.sdk.logic.verify;

import androidx.fragment.app.Fragment;

import com.syrenor.android.pay.entity.CreateOrder;
import com.pelsatra.sdk.logic.payload.SessionParams;

public class OrderTask extends lib.core.base.net.task.RequestTask<CreateOrder, OrderTask.OrderListener> {

    private Object target;

    public OrderTask(int mark, int userId, String channelUserId, String serverId, String roleId, String roleName, String roleLevel, long vipLevel, long currency, long totalCurrency) {
        super(new SessionParams(mark, userId, channelUserId, serverId, roleId, roleName, roleLevel, vipLevel, currency, totalCurrency), CreateOrder.class);
    }

    private void dispatch() {
        // Cancels any earlier request before issuing a new one for the stored target.
        cancel();
        request(target);
    }

    private void refresh() {
        dispatch();
    }

    public void setTarget(Object target) {
        this.target = target;
        // Both branches end in dispatch; the Fragment case only passes through refresh.
        if (target instanceof Fragment) {
            refresh();
        } else {
            dispatch();
        }
    }

    @Override
    public boolean onResponse(int mark, CreateOrder createOrder, String error) {
        final OrderListener orderListener = this.listener;
        // The listener gets the order only while it is alive. The error string is not passed on.
        if (app.core.common.util.LifecycleUtil.isAlive(orderListener)) {
            orderListener.onOrderCreated(createOrder);
        }


        return false;
    }

    public interface OrderListener extends lib.core.base.net.callback.RequestListener {

        void onOrderCreated(CreateOrder order);
    }
}
