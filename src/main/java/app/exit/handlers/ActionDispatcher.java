package app.exit.handlers;

import org.json.JSONException;
import org.json.JSONObject;

import app.lib.core.http.api.ResponseHandler;
import lib.base.common.http.interceptor.ParamInterceptor;
import app.sdk.core.main.StringResolver;
import advert.helper.AdvertHelper;

/**
 * 动作调度器
 */
public class ActionDispatcher extends ParamInterceptor implements ResponseHandler {

    @Override
    public boolean matches(String responseData) {
        int type;
        try {
            JSONObject json = new JSONObject(responseData);
            String signNo = json.optString(StringResolver.resolve(""));
            if (StringResolver.resolve("").equals(signNo)) {
                type = 18;
            } else if (StringResolver.resolve("").equals(signNo)) {
                type = 17;
            } else {
                type = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            type = 0;
        }
        return type != 0;
    }

    @Override
    public void handle(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String signNo = json.optString(StringResolver.resolve(""));
            if (StringResolver.resolve("").equals(signNo)) {
                AdvertHelper.logCount(0L, 1L);
            } else if (StringResolver.resolve("").equals(signNo)) {
                AdvertHelper.logCount(0L, 2L);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String toString() {
        return StringResolver.resolve("");
    }

    {
        setHandler(this);
    }

}
