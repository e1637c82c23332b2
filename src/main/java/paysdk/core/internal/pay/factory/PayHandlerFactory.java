package paysdk.core.internal.pay.factory;

import android.app.Activity;
import android.content.Intent;

import com.syrenor.android.pay.entity.CreateOrder;

import pp.oll.pp.oooaoooo.oll.MiniProgramPayHandler;
import pp.oll.pp.oooaoooo.oll.PayChannelHandler;
import pp.oll.pp.oooaoooo.oll.UnionPayHandler;
import pp.oll.pp.oooaoooo.oll.WebPayHandler;
import pp.oll.pp.oooaoooo.oll.WeixinH5PayHandler;

/**
 * Picks the pay channel handler for an order by its provider code (lower case); the channel type is the pay mode
 * of UnionPay. Any other provider pays on its web page.
 */
public final class PayHandlerFactory {
    public static final String WX_MINI_PROGRAM = "wxminiprogram";
    public static final String UNION_PAY = "unionpay";
    public static final String WEIXIN_H5 = "weixinh5";
    private static PayChannelHandler current;

    public static PayChannelHandler create(CreateOrder order) {
        switch (order.getProviderCode()) {
            case WX_MINI_PROGRAM:
                return new MiniProgramPayHandler();
            case UNION_PAY:
                return new UnionPayHandler(order.getChannelType());
            case WEIXIN_H5:
                return new WeixinH5PayHandler();
            default:
                return new WebPayHandler();
        }
    }

    /** Hands the order to its channel; the result goes to callback. */
    public static boolean pay(Activity activity, String channel, CreateOrder order, String payType,
                              PayChannelHandler.PayCallback callback) {
        current = create(order);
        current.setCallback(callback);
        return current.pay(activity, channel, order, payType);
    }

    /** The paying activity passes its results on here, for channels whose screen answers that way. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return current != null && current.onActivityResult(requestCode, resultCode, data);
    }
}
