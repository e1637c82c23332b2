// Stand-in for the ad-attribution plugin (an ad platform's SDK, outside code) that AdvertisePutting loads by the
// class name in its asset config: it logs each call it is given and supports every event.
package adplugin;

import android.app.Activity;
import android.util.Log;

import com.selbenix.android.sdk.advertising.AdvertiseConstants;
import com.selbenix.android.sdk.advertising.BaseAdvertisePutting;
import com.selbenix.android.sdk.advertising.bean.AdvertiseEvent;
import com.selbenix.android.sdk.advertising.bean.AdvertsePurchase;

import java.util.Map;

public class AdPlugin extends BaseAdvertisePutting {

    @Override
    public int getType() {
        return AdvertiseConstants.TYPE_BYTEDANCE;
    }

    @Override
    public void init(Activity activity, String appId, String appKey, String channelId, boolean isDebug, Map<String, String> extraParams) {
        Log.i("AdPlugin", "init " + appId + " " + channelId);
    }

    @Override
    public boolean isFunctionSupported(AdvertiseEvent event) {
        return true;
    }

    @Override
    public void onEventRegister() {
        Log.i("AdPlugin", "register");
    }

    @Override
    public void onEventPurchase(AdvertsePurchase purchase) {
        Log.i("AdPlugin", "purchase " + purchase.getPayTotalMoney());
    }
}
