package app.exit.handlers;

import android.app.Activity;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.lib.core.http.api.ResponseHandler;
import lib.base.common.http.interceptor.ParamInterceptor;
import app.core.common.util.StringUtil;
import app.sdk.core.main.StringResolver;
import sdk.facade.SdkManager2;
import sdk.facade.AlertDialogBuilder;

/**
 * 退出处理
 */
public class ExitHandler extends ParamInterceptor implements ResponseHandler {

    @Override
    public ResponseHandler asHandler() {
        return this;
    }

    @Override
    public boolean matches(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String status = json.optString(StringResolver.resolve(""));
            if (StringResolver.resolve("").equals(status)) {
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
            String message = json.optString(StringResolver.resolve(""));
            SdkManager2.getInstance().clearAll();
            if (StringUtil.isValid(message)) {
                Activity activity = SdkManager2.getInstance().getCurrentActivity();
                if (activity == null || activity.isFinishing()) {
                    SdkManager2.getInstance().sendMessage(message, 0);
                    System.exit(0);
                } else {
                    new AlertDialogBuilder(activity)
                            .useDefaults()
                            .setTitle(StringResolver.resolve(""))
                            .setMessage(message)
                            .setButton(StringResolver.resolve(""), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.finish();
                                    System.exit(0);
                                }
                            }).show();
                }
            } else {
                Activity activity = SdkManager2.getInstance().getCurrentActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
