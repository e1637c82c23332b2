package lib.net.core;

/** Why a Squirrel request failed before the server answered (no network, a bad reply, ...). */
public class ErrorInfo {
    private final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.valueOf(message);
    }
}
