package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.Map;

import lib.sdk.core.main.text.StringResolver;

public class LoginParams extends BaseParamProvider {

    private String userId;

    private String password;

    private String loginMode;


    public LoginParams(String userId, String password) {
        this(userId, password, null);
    }

    public LoginParams(String userId, String password,String loginMode) {
        this.userId = userId;
        this.password = password;
        this.loginMode=loginMode;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.LOGIN;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        paramMap.put(StringResolver.resolve(""), userId);
        paramMap.put(StringResolver.resolve(""), password);
        paramMap.put(StringResolver.resolve(""), loginMode);
        return paramMap;
    }
}
