package gamesdk.core.app.base.service.request.param;

import java.util.Map;

import app.lib.core.http.base.CallbackConfig;

/** Parameters of the "game/assets" request. */
public class TimestampParam extends CallbackConfig {
    private final long timestamp;

    public TimestampParam(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getKeyName() {
        return "game/assets";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("timestamp", String.valueOf(timestamp));
        return params;
    }
}
