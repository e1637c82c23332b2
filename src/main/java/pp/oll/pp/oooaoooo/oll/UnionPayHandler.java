/*
 * Pays through UnionPay in a mode fixed at construction. Modes 1 and 2 send the order's pay data
 * to the unified pay plugin under a looked-up channel name. Mode 4 starts the UPPay control with a
 * value read from the pay data's JSON. The plugin reports through onResult, because this handler
 * registers itself as listener on every pay, and mode 4 reports through onActivityResult. pay
 * returns false in all cases.
 */
package pp.oll.pp.oooaoooo.oll;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syrenor.android.pay.entity.CreateOrder;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;

import paysdk.core.internal.pay.StringLookup;
import app.core.common.util.GsonUtil;

/**
 * @Description 银联支付
 */
public class UnionPayHandler extends PayChannelHandler
        implements UnifyPayListener {
    /**
     * Only 1, 2 and 4 have a branch; any other value makes pay do nothing beyond registering the
     * listener.
     */
    private final int payMode;

    public UnionPayHandler(int payMode) {
        this.payMode = payMode;
    }

    @Override
    public boolean pay(Activity activity, String channel, CreateOrder order, String payType) {
        // The listener is set on the plugin instance on each pay, so the handler that paid last
        // receives onResult.
        UnifyPayPlugin.getInstance(activity).setListener(this);
        switch (payMode) {
            case 1:
                UnifyPayRequest payRequest1 = new UnifyPayRequest();
                payRequest1.payChannel = StringLookup.get("");
                // Mode 1 passes a String pay data through unchanged. Mode 2 below always
                // serializes with Gson, which turns a String such as abc into the quoted JSON text
                // "abc".
                if (order.getPayData() instanceof String) {
                    payRequest1.payData = (String) order.getPayData();
                } else {
                    payRequest1.payData = GsonUtil.toJson(order.getPayData());
                }
                UnifyPayPlugin.getInstance(activity).sendPayRequest(payRequest1);
                break;
            case 2:
                UnifyPayRequest payRequest2 = new UnifyPayRequest();
                payRequest2.payChannel = StringLookup.get("");
                payRequest2.payData = GsonUtil.toJson(order.getPayData());
                UnifyPayPlugin.getInstance(activity).sendPayRequest(payRequest2);
                break;
            case 4:
                String sp = null;
                try {
                    sp = new JSONObject(GsonUtil.toJson(order.getPayData()))
                            .optString(StringLookup.get(""));
                    // sp is the field read from the serialized pay data and goes in the order
                    // argument. The two nulls leave the other optional arguments unset.
                    UPPayAssistEx.startPay(activity, null, null,
                            sp, StringLookup.get(""));
                } catch (Exception e) {
                    // JSON parsing errors and a throwing startPay both end here, reported through
                    // onFailure, and pay still returns false.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(channel,
                                StringLookup.get(""),
                                StringLookup.get(""));
                    }
                }
                break;
        }

        return false;
    }

    /** UnionPay's control (mode 4) answers the paying activity with "success", "fail" or "cancel". */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false so other code can handle results that are not for this handler: any mode
        // but 4, no data, or no pay_result extra.
        if (payMode != 4 || data == null || !data.hasExtra("pay_result")) {
            return false;
        }
        String result = data.getStringExtra("pay_result");
        if (callback != null) {
            if ("success".equalsIgnoreCase(result)) {
                callback.onSuccess();
            } else {
                // Any other value, including fail, cancel or a null extra, is passed as both code
                // and message with an empty channel.
                callback.onFailure("", result, result);
            }
        }
        return true;
    }

    @Override
    public void onResult(String code, String msg) {
        // Success is an exact match on a looked-up code. Otherwise msg is parsed as JSON for a
        // message field, and a blank field or non-JSON text falls back to a looked-up default
        // message.
        if (StringLookup.get("").equals(code)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                try {
                    JSONObject json = new JSONObject(msg);
                    msg = json.optString(StringLookup.get(""));
                    if (!TextUtils.isEmpty(msg)) {
                        callback.onFailure("", code, msg);
                    } else {
                        callback.onFailure("", code,
                                StringLookup.get(""));
                    }
                } catch (Exception e) {
                    callback.onFailure("", code,
                            StringLookup.get(""));
                }
            }
        }
    }
}
