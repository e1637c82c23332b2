package app.sdk.core.main;

/**
 * Pass-through: returns its argument unchanged. The encoded texts are not part of the source, so nothing is decoded.
 */
public final class StringResolver {

    public static String resolve(String s) {
        return s;
    }
}
