package lib.common.core.http.engine;

/** Which HTTP stack sends the Squirrel requests: OkHttp, or the platform's HttpURLConnection. */
public enum HttpEngine {
    OKHTTP, DEFAULT
}
