package core.platform.lib.base.service.net.params;

import app.lib.core.http.base.CallbackConfig;

/** Parameters of the "pop/list" request (none but the common ones). */
public class PopListParams extends CallbackConfig {
    @Override
    public String getKeyName() {
        return "pop/list";
    }
}
