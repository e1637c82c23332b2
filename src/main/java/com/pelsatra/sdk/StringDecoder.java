package com.pelsatra.sdk;

/**
 * Pass-through: the Squirrel SDK's string decoder returns its argument unchanged. The encoded texts are
 * not part of the source, so nothing is decoded here.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
