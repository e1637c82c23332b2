package pp.oll.pp.oooaoooo.oll;

import android.app.Activity;
import android.content.Intent;

import com.syrenor.android.pay.entity.CreateOrder;

/** A pay channel: pay() hands an order to the channel, whose result goes to the callback. */
public abstract class PayChannelHandler {
    protected PayCallback callback;

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public abstract boolean pay(Activity activity, String channel, CreateOrder order, String payType);

    /** A result of the channel's own screen, which comes back to the paying activity; true if it was this one's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface PayCallback {
        void onSuccess();

        void onFailure(String channel, String code, String msg);

        void onError(String code, String msg);
    }
}
