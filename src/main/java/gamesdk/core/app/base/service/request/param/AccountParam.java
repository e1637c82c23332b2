package gamesdk.core.app.base.service.request.param;

import java.util.Map;

import app.lib.core.http.base.CallbackConfig;

/** Parameters of the "user/login" request. */
public class AccountParam extends CallbackConfig {
    private final String user;
    private final String passwd;

    public AccountParam(String user, String passwd) {
        this.user = user;
        this.passwd = passwd;
    }

    @Override
    public String getKeyName() {
        return "user/login";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("user", user);
        params.put("passwd", passwd);
        return params;
    }
}
