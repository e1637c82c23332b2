package app.exit.handlers;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.logic.service.QueryOrderResultService;

import org.json.JSONException;
import org.json.JSONObject;

import app.lib.core.http.api.ResponseHandler;
import lib.base.common.http.interceptor.ParamInterceptor;
import app.sdk.core.main.StringResolver;

/**
 * 订单结果处理
 */
public class OrderResultHandler extends ParamInterceptor implements ResponseHandler {

    @Override
    public ResponseHandler asHandler() {
        return this;
    }

    @Override
    public boolean matches(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String action = json.optString(StringResolver.resolve(""));
            return StringResolver.resolve("").equals(action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void handle(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String orderId = json.optString(StringResolver.resolve(""));
            QueryOrderResultService.queryOrder(ApolloApplication.getAppContext(), orderId);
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
