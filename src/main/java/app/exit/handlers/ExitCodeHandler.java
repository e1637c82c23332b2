package app.exit.handlers;

import android.app.Activity;
import android.view.View;

import com.zenranor.android.sdk.constants.SdkConstants;

import org.json.JSONObject;

import app.lib.core.http.api.ResponseHandler;
import lib.base.common.http.interceptor.ParamInterceptor;
import app.sdk.core.main.StringResolver;
import sdk.facade.SdkManager2;
import sdk.facade.AlertDialogBuilder;

/**
 * 退出处理
 */
public class ExitCodeHandler extends ParamInterceptor implements ResponseHandler {

    @Override
    public ResponseHandler asHandler() {
        return this;
    }

    @Override
    public boolean matches(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String result = json.optString(StringResolver.resolve(""));
            return StringResolver.resolve("").equals(result) ||
                    StringResolver.resolve("").equals(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void handle(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            String message = json.optString(StringResolver.resolve(""));
            final Activity activity = SdkManager2.getInstance().getCurrentActivity();
            if (activity != null) {
                new AlertDialogBuilder(activity)
                        .useDefaults()
                        .setTitle(StringResolver.resolve(""))
                        .setMessage(message)
                        .setButton(StringResolver.resolve(""), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SdkConstants.sessionStart = 0L;
                                activity.finish();
                                System.exit(0);
                            }
                        }).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
