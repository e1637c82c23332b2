package core.net.http.request.response;

import org.json.JSONObject;

import core.net.http.request.api.ResponseHandler;

/** Answers shaped {"code":0,"msg":..,"data":..}; code 0 is success. */
public class DefaultResponseHandler implements ResponseHandler {
    @Override
    public boolean isSuccess(JSONObject answer) {
        return answer.optInt("code", -1) == 0;
    }

    @Override
    public String getData(JSONObject answer) {
        Object data = answer.opt("data");
        return data == null || data == JSONObject.NULL ? null : String.valueOf(data);
    }

    @Override
    public String getMessage(JSONObject answer) {
        return answer.optString("msg");
    }
}
