/*
 * Pays by loading a web page. The pay data is taken as a map of strings, and the page URL and
 * referer are read under looked-up keys. PayWebController is built from the order's provider code
 * and channel type with progress shown. Loader result codes reach the callback as onError carrying
 * the URL, messages arrive as onFailure, and finish is ignored. A null map or an empty URL returns
 * true with no callback at all.
 */
package pp.oll.pp.oooaoooo.oll;

import android.app.Activity;
import android.text.TextUtils;

import com.syrenor.android.pay.entity.CreateOrder;

import java.util.Map;

import paysdk.core.internal.pay.StringLookup;
import app.pay.web.PayWebController;
import paysdk.core.internal.pay.callback.PayProgressListener;

public class WebPayHandler extends PayChannelHandler {
    @Override
    public boolean pay(Activity activity, String channel, CreateOrder order, String payType) {
        try {
            // An unchecked cast: pay data that is not a map, or a value that is not a String,
            // throws a ClassCastException, which is caught below and reported as onFailure.
            Map<String, String> map = (Map<String, String>) order.getPayData();
            if (map != null) {
                String url = map.get(StringLookup.get(""));
                if (!TextUtils.isEmpty(url)) {
                    String referer = "";
                    try {
                        // An absent key gives null, and String.valueOf then sends the four-letter
                        // text "null" as the referer.
                        referer = map.get(StringLookup.get(""));
                    } catch (Exception e) {
                    }
                    // The handler keeps no reference to the controller; it stays reachable through
                    // its WebView and loader while the page is up.
                    PayWebController controller = new PayWebController(activity
                            , order.getProviderCode()
                            , order.getChannelType()
                            , true);
                    controller.setPayListener(new PayProgressListener() {
                        @Override
                        public void onResultCode(int code) {
                            if (callback != null) {
                                callback.onError(String.valueOf(code), url);
                            }
                        }

                        @Override
                        public void onMessage(String msg) {
                            if (callback != null) {
                                callback.onFailure(channel, "", msg);
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                    controller.loadPage(url, String.valueOf(referer));
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(channel,
                        StringLookup.get(""),
                        StringLookup.get(""));
            }
        }

        return true;
    }
}
