package app.exit.handlers;

import org.json.JSONException;
import org.json.JSONObject;

import app.lib.core.http.api.ResponseHandler;
import lib.base.common.http.interceptor.ParamInterceptor;
import app.core.common.util.StringUtil;
import app.sdk.core.main.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import sdk.facade.SdkManager2;

public class RestartHandler extends ParamInterceptor implements ResponseHandler {

    @Override
    public ResponseHandler asHandler() {
        return this;
    }

    @Override
    public boolean matches(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String verifyData = json.optString(StringResolver.resolve(""));
            if (StringResolver.resolve("").equals(verifyData)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void handle(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String verifyData = json.optString(StringResolver.resolve(""));
            SdkManager2.getInstance().clearAll();
            if (StringUtil.isValid(verifyData)) {
                SdkManager2.getInstance().sendMessage(verifyData, 0);
            }
            SdkManager2.getInstance().flushState();
            SdkManager2.getInstance().logout(ApolloApplication.getAppContext().getPackageName().concat(StringResolver.resolve("")));
        } catch (Exception e) {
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

}
