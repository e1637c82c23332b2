package app.sdk.core.common;

/**
 * Pass-through: returns its argument unchanged. The encoded texts are not part of the source, so nothing is decoded.
 */
public final class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
