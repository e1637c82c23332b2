package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import java.util.Map;

/** Parameters of the "order/result" request: the order to look up. */
public class OrderResultParams extends BaseParamProvider {
    private final String orderId;

    public OrderResultParams(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getKeyName() {
        return "order/result";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("orderId", orderId);
        return params;
    }
}
