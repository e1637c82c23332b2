package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.Map;

import lib.sdk.core.main.text.StringResolver;

public class ExtraParams extends BaseParamProvider {

    private String extraValue;


    public ExtraParams(String extraValue) {
        this.extraValue = extraValue;
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.EXTRA;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        if (extraValue != null && !"".equals(extraValue)) {
            paramMap.put(StringResolver.resolve(""), extraValue);
        }
        return paramMap;
    }
}
