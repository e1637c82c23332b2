package paysdk.core.internal.pay;

/**
 * The pay code's string decoder: a pass-through that returns its argument unchanged. The encoded texts are not
 * part of the source, so nothing is decoded here.
 */
public final class StringLookup {
    public static String get(String s) {
        return s;
    }
}
