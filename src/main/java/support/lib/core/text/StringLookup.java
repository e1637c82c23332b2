package support.lib.core.text;

/**
 * The pay entities' string decoder: a pass-through that returns its argument unchanged. The encoded texts are
 * not part of the source, so nothing is decoded here.
 */
public final class StringLookup {
    public static String lookup(String s) {
        return s;
    }
}
