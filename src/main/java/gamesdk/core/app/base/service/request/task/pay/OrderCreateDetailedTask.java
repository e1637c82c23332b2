/*
 * Creates a payment order from a full set of order, product, role, server, account and time
 * fields, and reports the resulting CreateOrder. create saves the caller's data, then the storage
 * permission check either shows loading and sends the request, or asks Flags for the permission.
 * Only results whose request type equals the configured type reach onOrderCreated; every result is
 * still passed to the base class.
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
import gamesdk.core.app.base.service.request.param.DetailedOrderParam;

public class OrderCreateDetailedTask extends TimedCallbackBridge<CreateOrder, OrderCreateDetailedTask.OrderCreateDetailedCallback> {
    /**
     * Set by create and read by requestStoragePermission; it is not cleared after sending.
     */
    private Object pendingData;

    /**
     * The twenty values go to DetailedOrderParam unchanged and in the same order, so adding or
     * reordering a field means editing both argument lists together.
     */
    public OrderCreateDetailedTask(String cpOrderId, int amount, int payType, String productId, String productName,
                                    String productDesc, String roleId, String roleName, String serverId, String serverName,
                                    long userId, long gameId, long channelId, long couponId, long giftId,
                                    long createTime, long expireTime, int productCount, String extra, String notifyUrl) {
        super(new DetailedOrderParam(cpOrderId, amount, payType, productId, productName, productDesc,
                roleId, roleName, serverId, serverName, userId, gameId,
                channelId, couponId, giftId, createTime, expireTime, productCount,
                extra, notifyUrl), CreateOrder.class);
    }

    @ApiLevel(17)
    private void requestStoragePermission() {
        boolean ready = Flags.hasPermission(ApolloApplication.getAppContext(), PermissionConstants.STORAGE_PERMISSION);
        if (ready) {
            if (LifecycleUtil.isAlive(callback)) {
                callback.showLoading();
            }
            send(pendingData);
        } else {
            Flags.requestPermission(this,
                    ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}),
                    17, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    public void create(Object callbackData) {
        pendingData = callbackData;
        requestStoragePermission();
    }

    @Override
    public boolean recordResult(int reqType, CreateOrder order, String tag) {
        // The callback is skipped when LifecycleUtil.isAlive rejects it or the type differs. The
        // return value comes from super either way.
        if (LifecycleUtil.isAlive(callback) && reqType == config.getType()) {
            callback.onOrderCreated(order);
        }
        return super.recordResult(reqType, order, tag);
    }

    public interface OrderCreateDetailedCallback extends PermissionCallback {
        void onOrderCreated(CreateOrder order);
    }
}
