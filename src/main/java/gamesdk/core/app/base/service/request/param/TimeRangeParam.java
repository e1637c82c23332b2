package gamesdk.core.app.base.service.request.param;

import java.util.Map;

import app.lib.core.http.base.CallbackConfig;

/** Parameters of the "coupon/gift" request. */
public class TimeRangeParam extends CallbackConfig {
    private final long userId;
    private final long gameId;
    private final long startTime;
    private final long endTime;

    public TimeRangeParam(long userId, long gameId, long startTime, long endTime) {
        this.userId = userId;
        this.gameId = gameId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getKeyName() {
        return "coupon/gift";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("userId", String.valueOf(userId));
        params.put("gameId", String.valueOf(gameId));
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        return params;
    }
}
