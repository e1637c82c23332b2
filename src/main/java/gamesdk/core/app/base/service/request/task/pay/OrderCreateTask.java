/*
 * Creates an order from a recharge type, effective time, product id and product count, and returns
 * a CreateOrder to the callback. create stores the caller's data and runs the storage permission
 * check. With the permission held, it calls startRequest and sends; without it, Flags is asked to
 * request the permission. Matching-type results go to onOrderCreated and then to the base class.
 */
package gamesdk.core.app.base.service.request.task.pay;

import com.syrenor.android.pay.entity.CreateOrder;
import com.zenranor.android.sdk.constants.PermissionConstants;

import gamesdk.common.lib.permission.ApiLevel;
import gamesdk.common.lib.permission.Flags;
import app.core.common.util.LifecycleUtil;
import app.core.common.util.ResourceUtil;
import gamesdk.common.lib.view.callback.PermissionCallback;
import gamesdk.core.app.base.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import app.exit.callback.TimedCallbackBridge;
import gamesdk.core.app.base.service.request.param.TypeParam;

public class OrderCreateTask extends TimedCallbackBridge<CreateOrder, OrderCreateTask.OrderCreateCallback> {
    private Object pendingData;

    public OrderCreateTask(int rechargeType, long effectiveTime, int productId, int productNum) {
        super(new TypeParam(rechargeType, effectiveTime, productId, productNum), CreateOrder.class);
    }

    @ApiLevel(18)
    private void requestStoragePermission() {
        boolean ready = Flags.hasPermission(ApolloApplication.getAppContext(), PermissionConstants.STORAGE_PERMISSION);
        if (ready) {
            // Here startRequest runs instead of the callback's showLoading, so this class sends
            // the callback no loading notification before sending.
            startRequest();
            send(pendingData);
        } else {
            Flags.requestPermission(this,
                    ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}),
                    18, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    public void create(Object callbackData) {
        pendingData = callbackData;
        requestStoragePermission();
    }

    @Override
    public boolean recordResult(int reqType, CreateOrder order, String msg) {
        if (LifecycleUtil.isAlive(callback) && reqType == config.getType()) {
            callback.onOrderCreated(order);
        }
        return super.recordResult(reqType, order, msg);
    }

    public interface OrderCreateCallback extends PermissionCallback {
        void onOrderCreated(CreateOrder order);
    }
}
