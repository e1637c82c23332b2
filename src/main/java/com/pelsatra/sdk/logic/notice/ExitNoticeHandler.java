/*
 * Handles a push payload that tells the app to shut down. canHandle claims a JSON payload when a
 * decoded key holds a decoded match value. handle then reads the message text. If the text is
 * usable and there is a current activity, it shows a dialog whose only button finishes that
 * activity and exits the process. If there is no activity, it shows a toast and exits at once.
 */
package com.pelsatra.sdk.logic.notice;

import android.app.Activity;
import android.view.View;

import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.logic.SquirrelHandler;
import com.pelsatra.sdk.ui.dialog.DialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.base.net.callback.PushHandler;

public class ExitNoticeHandler extends lib.core.base.net.task.BasePushHandler implements PushHandler {
    @Override
    public PushHandler getHandler() {
        return this;
    }

    @Override
    public boolean canHandle(String payload) {
        try {
            final JSONObject jsonObject = new JSONObject(payload);
            // optString returns an empty string for a missing key, so a payload without the key
            // falls through to false.
            final String alias = jsonObject.optString(StringDecoder.decode(""));

            if (StringDecoder.decode("").equals(alias)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void handle(String payload) {
        try {
            final JSONObject jsonObject = new JSONObject(payload);
            // 消息内容
            final String content = jsonObject.optString(StringDecoder.decode(""));

            if (app.core.common.util.StringUtil.isValid(content)) {
                final Activity activity = SquirrelHandler.getInstance().getCurrentActivity();
                if (activity != null) {
                    new DialogBuilder(activity).create()
                            .setTitle(StringDecoder.decode(""))
                            .setMessage(content)
                            .setPrimaryButton(StringDecoder.decode(""), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.finish();
                                    System.exit(0);
                                }
                            }).show();
                } else {
                    SquirrelHandler.getInstance().showToast(content, 0);
                    System.exit(0);
                }

                return;
            }

            // Reached only when the message is not usable: the process exits with no prompt at
            // all.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConsumed() {
        return true;
    }
}
