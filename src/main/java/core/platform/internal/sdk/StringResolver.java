package core.platform.internal.sdk;

/**
 * Pass-through: returns its argument unchanged. The encoded texts are not part of the source, so nothing is decoded.
 */
public final class StringResolver {

    public static String pp(String s) {
        return s;
    }
}
