package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.Map;

import lib.sdk.core.main.text.StringResolver;

public class AccountParams extends BaseParamProvider {

    private String accountId;
    private String accountKey;

    public AccountParams(String accountId, String accountKey) {
        this.accountId = accountId;
        this.accountKey = accountKey;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.ACCOUNT_BIND;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        paramMap.put(StringResolver.resolve(""), accountId);
        paramMap.put(StringResolver.resolve(""), accountKey);
        return paramMap;
    }
}
