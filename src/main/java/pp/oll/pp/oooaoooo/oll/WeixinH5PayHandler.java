/*
 * Starts an H5 WeChat payment through an external library. The pay data must be a JSON string with
 * seven required fields. When the result code matches a looked-up value and the order number is
 * non-empty, the order number and the page URL built from the host are stored in fields, and the
 * page is shown through WebViewManager. CheckOderManager then polls with those fields on every
 * call, and each reported state maps to success, error or failure on the callback. pay returns
 * false.
 */
package pp.oll.pp.oooaoooo.oll;

import android.app.Activity;
import android.text.TextUtils;

import com.syrenor.android.pay.entity.CreateOrder;
import com.ulopay.android.h5_library.manager.CheckOderManager;
import com.ulopay.android.h5_library.manager.WebViewManager;

import org.json.JSONObject;

import paysdk.core.internal.pay.StringLookup;

public class WeixinH5PayHandler extends PayChannelHandler {

    /**
     * These fields persist across calls. When the result-code check fails they keep what an
     * earlier pay stored, or null on the first call.
     */
    private String orderNo;
    private String url;

    @Override
    public boolean pay(Activity activity, String channel, CreateOrder data, String payType) {
        try {
            // The cast requires String pay data, and getString throws for any missing key. Both
            // exceptions are caught below and reported as onError.
            JSONObject jsonObject = new JSONObject((String) data.getPayData());
            String resultCode = jsonObject.getString(StringLookup.get(""));
            String host = jsonObject.getString(StringLookup.get(""));
            String appKey = jsonObject.getString(StringLookup.get(""));
            String merchantCode = jsonObject.getString(StringLookup.get(""));
            String version = jsonObject.getString(StringLookup.get(""));
            String Path = jsonObject.getString(StringLookup.get(""));
            String payOrderNo = jsonObject.getString(StringLookup.get(""));
            // The page opens only on a matching result code with a non-empty order number;
            // otherwise nothing is shown, but polling still starts below.
            if (StringLookup.get("").equalsIgnoreCase(resultCode) && !TextUtils.isEmpty(payOrderNo)) {
                orderNo = payOrderNo;
                url = host + StringLookup.get("");
                WebViewManager mWebViewManager = new WebViewManager(activity, true);
                mWebViewManager.showWeiXinView(url);

            }

            CheckOderManager checkOderManager = new CheckOderManager();
            // Runs whether or not the page opened, using the url and orderNo values currently held
            // in the fields.
            checkOderManager.checkState(activity,url, orderNo, new CheckOderManager.QueryPayListener() {
                @Override
                public void getPayState(String paystate) {
                    // paystate is compared in turn against four looked-up states, ignoring case,
                    // and any other value falls through to the final failure.
                    if (StringLookup.get("").equalsIgnoreCase(paystate)) {
                        callback.onSuccess();
                    } else if (StringLookup.get("").equalsIgnoreCase(paystate)) {
                        callback.onError(StringLookup.get("")
                                , StringLookup.get(""));
                    } else if (StringLookup.get("").equalsIgnoreCase(paystate)) {
                        callback.onError(StringLookup.get("")
                                , StringLookup.get(""));
                    } else if (StringLookup.get("").equalsIgnoreCase(paystate)) {
                        callback.onFailure(channel,
                                StringLookup.get(""),
                                StringLookup.get(""));
                    } else {
                        callback.onFailure(channel,
                                StringLookup.get(""),
                                StringLookup.get(""));
                    }

                }
            });
        } catch (Exception e) {
            // Any parsing or launch error is reported once through onError with a looked-up code
            // and message.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringLookup.get(""),
                        StringLookup.get(""));
            }
        }

        return false;
    }
}
