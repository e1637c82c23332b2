package core.platform.lib.base.service.net.request;

import java.util.Map;

import advert.putting.AdvertisePutting;
import app.exit.callback.TimedCallbackBridge;
import app.lib.core.http.api.ResponseListener;
import app.lib.core.http.base.CallbackConfig;

/** Reports the ad-attribution events (init, register, purchase) to the game server's "advert/report" route. */
public class Reporter {
    private final AdvertisePutting putting;

    public Reporter(AdvertisePutting putting) {
        this.putting = putting;
    }

    public void reportInit(String channel) {
        send("init", channel, null, null);
    }

    public void reportRegister(String channel) {
        send("register", channel, null, null);
    }

    public void reportPurchase(String channel, String payTotalMoney, String result) {
        send("purchase", channel, payTotalMoney, result);
    }

    private void send(final String event, final String channel, final String money, final String result) {
        final String sdkId = putting.getSdkId();
        new TimedCallbackBridge<String, ResponseListener>(new CallbackConfig() {
            @Override
            public String getKeyName() {
                return "advert/report";
            }

            @Override
            public Map<String, String> buildParams() {
                Map<String, String> params = super.buildParams();
                params.put("event", event);
                params.put("channel", channel);
                params.put("sdkId", sdkId);
                params.put("money", money);
                params.put("result", result);
                return params;
            }
        }, String.class).start(putting);
    }
}
