/*
 * Queries the result of an order described by a single string and returns an OrderResult. Unlike
 * the permission-gated tasks, query sends at once: it saves the data, shows loading if the
 * callback passes isAlive, then sends.
 */
package gamesdk.core.app.base.service.request.task.pay;

import com.zenranor.android.sdk.entity.OrderResult;

import app.core.common.util.LifecycleUtil;
import gamesdk.common.lib.view.callback.PermissionCallback;
import app.exit.callback.TimedCallbackBridge;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.OrderResultParams;

public class OrderResultQueryTask extends TimedCallbackBridge<OrderResult, OrderResultQueryTask.OrderResultCallback> {
    private Object pendingData;

    public OrderResultQueryTask(String orderData) {
        super(new OrderResultParams(orderData), OrderResult.class);
    }

    private void startQuery() {
        if (LifecycleUtil.isAlive(callback)) {
            callback.showLoading();
        }
        send(pendingData);
    }

    public void query(Object callbackData) {
        pendingData = callbackData;
        startQuery();
    }

    @Override
    public boolean recordResult(int reqType, OrderResult data, String tag) {
        // Results for other request types skip onResult but are still passed to super.
        if (LifecycleUtil.isAlive(callback) && reqType == config.getType()) {
            callback.onResult(data);
        }
        return super.recordResult(reqType, data, tag);
    }

    public interface OrderResultCallback extends PermissionCallback {
        void onResult(OrderResult result);
    }
}
