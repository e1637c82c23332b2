/*
 * Requests coupon gift data for a user and game within a start and end time and passes the parsed
 * PayCouponGift to the callback. query starts the request and sends it with no permission check.
 * recordResult forwards only results of this task's configured request type, then hands every
 * result to the base class.
 */
package gamesdk.core.app.base.service.request.task.pay;

import com.zenranor.android.sdk.entity.PayCouponGift;

import app.core.common.util.LifecycleUtil;
import gamesdk.common.lib.view.callback.PermissionCallback;
import app.exit.callback.TimedCallbackBridge;
import gamesdk.core.app.base.service.request.param.TimeRangeParam;

public class CouponGiftQueryTask extends TimedCallbackBridge<PayCouponGift, CouponGiftQueryTask.CouponGiftCallback> {
    public CouponGiftQueryTask(long userId, long gameId, long startTime, long endTime) {
        super(new TimeRangeParam(userId, gameId, startTime, endTime), PayCouponGift.class);
    }

    /**
     * The callbackData goes straight to send and is not kept in a field, and startRequest runs
     * first instead of a callback loading call.
     */
    public void query(Object callbackData) {
        startRequest();
        send(callbackData);
    }

    @Override
    public boolean recordResult(int reqType, PayCouponGift data, String tag) {
        if (LifecycleUtil.isAlive(callback) && reqType == config.getType()) {
            callback.onGiftLoaded(data);
        }
        return super.recordResult(reqType, data, tag);
    }

    public interface CouponGiftCallback extends PermissionCallback {
        void onGiftLoaded(PayCouponGift gift);
    }
}
