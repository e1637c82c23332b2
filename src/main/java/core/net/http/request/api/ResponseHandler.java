package core.net.http.request.api;

import org.json.JSONObject;

/** Reads a server answer: whether it succeeded, its data as text and its message. */
public interface ResponseHandler {
    boolean isSuccess(JSONObject answer);

    String getData(JSONObject answer);

    String getMessage(JSONObject answer);
}
