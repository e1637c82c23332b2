package app.lib.core.http.base;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import lib.base.common.http.interceptor.ParamInterceptor;
import lib.base.common.http.store.RefreshTimeStore;

/** What one request sends: its route, type code, form parameters and response interceptors. */
public abstract class CallbackConfig {

    public int getType() {
        return 0;
    }

    public abstract String getKeyName();

    public Map<String, String> buildParams() {
        return new LinkedHashMap<>();
    }

    public LinkedList<ParamInterceptor> getInterceptors() {
        return new LinkedList<>();
    }

    public RefreshTimeStore getStore() {
        return RefreshTimeStore.getInstance();
    }
}
