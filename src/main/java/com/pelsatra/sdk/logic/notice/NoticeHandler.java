/*
 * Handles a push notice that shows a message and then resets the session. canHandle accepts a JSON
 * payload whose decoded key holds a decoded match value. handle shows the message field as a short
 * toast when it is usable, then asks SquirrelHandler to reset the session.
 */
package com.pelsatra.sdk.logic.notice;

import com.pelsatra.sdk.StringDecoder;
import com.pelsatra.sdk.logic.SquirrelHandler;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.base.net.callback.PushHandler;

public class NoticeHandler extends lib.core.base.net.task.BasePushHandler implements PushHandler {

    @Override
    public PushHandler getHandler() {
        return this;
    }

    @Override
    public boolean canHandle(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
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
            JSONObject jsonObject = new JSONObject(payload);
            // 消息内容
            final String content = jsonObject.optString(StringDecoder.decode(""));

            if (app.core.common.util.StringUtil.isValid(content)) {
                SquirrelHandler.getInstance().showToast(content, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try block so the session reset still runs when the payload fails to
        // parse or the toast throws.
        try {
            SquirrelHandler.getInstance().resetSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConsumed() {
        return true;
    }
}
