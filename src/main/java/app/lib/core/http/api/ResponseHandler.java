package app.lib.core.http.api;

/** Looks at each response body of a request; a matching, enabled handler handles it. */
public interface ResponseHandler {
    boolean matches(String responseData);

    void handle(String responseData);

    boolean isEnabled();
}
