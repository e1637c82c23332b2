package gamesdk.core.app.base.service.request.param;

import java.util.Map;

import app.lib.core.http.base.CallbackConfig;

/** Parameters of the "order/recharge" request. */
public class TypeParam extends CallbackConfig {
    private final int rechargeType;
    private final long effectiveTime;
    private final int productId;
    private final int productNum;

    public TypeParam(int rechargeType, long effectiveTime, int productId, int productNum) {
        this.rechargeType = rechargeType;
        this.effectiveTime = effectiveTime;
        this.productId = productId;
        this.productNum = productNum;
    }

    @Override
    public String getKeyName() {
        return "order/recharge";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("rechargeType", String.valueOf(rechargeType));
        params.put("effectiveTime", String.valueOf(effectiveTime));
        params.put("productId", String.valueOf(productId));
        params.put("productNum", String.valueOf(productNum));
        return params;
    }
}
