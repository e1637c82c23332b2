package core.net.http.request.config;

public final class RequestDefaults {
    public static final String DEFAULT_CHANNEL_ID = "0";

    private RequestDefaults() {
    }
}
