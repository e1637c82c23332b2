package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import java.util.Map;

/** Parameters of the "order/result" request: the order to look up. */
public class ValueParam extends BaseParamProvider {
    private final String value;

    public ValueParam(String value) {
        this.value = value;
    }

    @Override
    public String getKeyName() {
        return "order/result";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("orderId", value);
        return params;
    }
}
