package lib.sdk.core.main.text;

/**
 * The request parameters' string decoder: a pass-through that returns its argument unchanged. The encoded texts
 * are not part of the source, so nothing is decoded here.
 */
public final class StringResolver {
    public static String resolve(String s) {
        return s;
    }
}
