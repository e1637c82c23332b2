package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

import com.zenranor.android.sdk.constants.Constants;

import java.util.LinkedList;
import java.util.Map;

import lib.base.common.http.interceptor.ParamInterceptor;
import lib.base.common.util.codec.EncodeUtil;
import app.exit.handlers.ActionDispatcher;
import lib.sdk.core.main.text.StringResolver;

public class CredentialParams extends BaseParamProvider {
    private String username;
    private String password;

    public CredentialParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getKeyName() {
        return Constants.Router.ACCOUNT;
    }

    @Override
    public LinkedList<ParamInterceptor> getInterceptors() {
        LinkedList<ParamInterceptor> interceptors = super.getInterceptors();
        interceptors.add(new ActionDispatcher());
        return interceptors;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> paramMap = super.buildParams();
        paramMap.put(StringResolver.resolve(""), EncodeUtil.encode(username));
        paramMap.put(StringResolver.resolve(""), EncodeUtil.encode(password));
        return paramMap;
    }
}
