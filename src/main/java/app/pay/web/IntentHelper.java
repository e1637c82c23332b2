package app.pay.web;

import org.json.JSONException;
import org.json.JSONObject;

/** Small text helpers of the pay and download code. */
public final class IntentHelper {
    /** A mini-program pay type "wxAppId,miniProgramUserName" as its two parts. */
    public static String[] parse(String payType) {
        return payType.split(",");
    }

    /** The stored record of a downloaded file: its path and metadata as JSON. */
    public static String buildJson(String filePath, String metadata) {
        try {
            return new JSONObject().put("path", filePath).put("metadata", metadata).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
