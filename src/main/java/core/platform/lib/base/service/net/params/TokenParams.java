package core.platform.lib.base.service.net.params;

import java.util.Map;

import app.lib.core.http.base.CallbackConfig;

/** Parameters of the "account/verify" request. */
public class TokenParams extends CallbackConfig {
    private final String username;

    public TokenParams(String username) {
        this.username = username;
    }

    @Override
    public String getKeyName() {
        return "account/verify";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("username", username);
        return params;
    }
}
