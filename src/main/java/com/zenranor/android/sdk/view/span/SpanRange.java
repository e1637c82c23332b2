/*
 * Serializable pair of character offsets with public fields; HighlightText sets end to start plus
 * the match length. equals and hashCode use both fields, so the range 2..4 hashes to 31*2+4 = 66.
 */
package com.zenranor.android.sdk.view.span;

import java.io.Serializable;

import corelib.base.common.utils.StringResolver;

public class SpanRange implements Serializable {
    public int start;
    public int end;

    private SpanRange(int start, int end) {
        super();
        this.start = start;
        this.end = end;
    }

    public static SpanRange create(int start, int end) {
        return new SpanRange(start, end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Compares class objects directly instead of using instanceof.
        if ((null == o) || (SpanRange.class != o.getClass()))
            return false;
        SpanRange range = (SpanRange) o;
        if (start != range.start)
            return false;
        if (end != range.end)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = start;
        result = 31 * result + end;
        return result;
    }

    @Override
    public String toString() {
        // The label text comes from StringResolver; only the two offsets and the closing brace are
        // added here.
        final StringBuilder sb = new StringBuilder(StringResolver.resolve(""));
        sb.append(StringResolver.resolve("")).append(start);
        sb.append(StringResolver.resolve("")).append(end);
        sb.append('}');
        return sb.toString();
    }
}
