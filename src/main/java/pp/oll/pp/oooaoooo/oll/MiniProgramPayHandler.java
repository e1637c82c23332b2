/*
 * Pays an order by launching a WeChat mini program. IntentHelper.parse splits payType into two
 * parts: the first registers the app with the WeChat API, and the second names the mini program.
 * The launch path is read from the order's pay data as JSON. The static pending field holds the
 * handler that launched last until onResult forwards WeChat's answer and clears it.
 */
package pp.oll.pp.oooaoooo.oll;

import android.app.Activity;

import com.syrenor.android.pay.entity.CreateOrder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import paysdk.core.internal.pay.StringLookup;
import app.pay.web.IntentHelper;
import app.core.common.util.GsonUtil;

public class MiniProgramPayHandler extends PayChannelHandler {
    /**
     * Only one launch is tracked, so a second pay before a result replaces the first.
     */
    private static MiniProgramPayHandler pending;

    /** WeChat's answer on leaving the mini program (WXEntryActivity); the order's server state tells if it paid. */
    public static void onResult(int errCode, String extMsg) {
        if (pending != null && pending.callback != null) {
            pending.callback.onError(String.valueOf(errCode), extMsg);
        }
        // Cleared even when nothing was pending, so a repeated result reaches no callback.
        pending = null;
    }

    @Override
    public boolean pay(Activity activity, String channel, CreateOrder order, String payType) {
        // A null order or an empty payType returns true without any callback.
        if (order == null) {
            return true;
        }

        if (payType == null || payType.isEmpty()) {
            return true;
        }

        String[] sp = IntentHelper.parse(payType);
        // parse must give exactly two parts. Otherwise, as with missing pay data, the failure is
        // reported.
        if (order.getPayData() == null || sp == null || sp.length != 2) {
            if (callback != null) {
                callback.onFailure(channel, StringLookup.get(""),
                        StringLookup.get(""));
            }
            return true;
        }

        try {
            // Pay data may be a raw JSON string or an object, which is serialized with Gson before
            // parsing.
            String body = order.getPayData() instanceof String
                    ? (String) order.getPayData() : GsonUtil.toJson(order.getPayData());
            JSONObject jsonObject = new JSONObject(body);
            IWXAPI api = WXAPIFactory.createWXAPI(activity, sp[0]);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = sp[1];
            req.path = jsonObject.optString(StringLookup.get(""));
            req.miniprogramType = 0;
            api.registerApp(sp[0]);
            api.sendReq(req);
            // Set only after sendReq returns without throwing, so a failed launch leaves pending
            // as it was.
            pending = this;
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(channel, StringLookup.get(""),
                        StringLookup.get(""));
            }
        }
        return true;
    }
}
