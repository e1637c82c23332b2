package app.common.log;

/** Severity of a request-layer log event. */
public enum LogLevel {
    DEBUG, INFO, WARN, ERROR
}
