package app.exit.handlers;

import org.json.JSONException;
import org.json.JSONObject;

import app.lib.core.http.api.ResponseHandler;
import app.lib.core.http.base.ParamInterceptor;
import app.lib.core.util.TextUtil;
import app.sdk.core.main.SessionCleaner;
import app.sdk.core.main.StringResolver;
import app.sdk.core.main.context.AppContextHolder;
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
            SessionCleaner.clean();
            if (TextUtil.isValid(verifyData)) {
                SdkManager2.getInstance().sendMessage(verifyData, 0);
            }
            SdkManager2.getInstance().flushState();
            SdkManager2.getInstance().logout(AppContextHolder.getContext().getPackageName().concat(StringResolver.resolve("")));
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
