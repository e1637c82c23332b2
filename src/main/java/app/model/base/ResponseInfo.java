package app.model.base;

/** A server answer handed to a page's request-failure callback. */
public class ResponseInfo {
}
