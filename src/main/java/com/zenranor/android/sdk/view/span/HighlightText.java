/*
 * Builds a SpannableString for highlighting. of wraps the text, selectText records where a string
 * first occurs, applyColor adds a ForegroundColorSpan over each recorded range, and applyTo puts
 * the text on a TextView with a ClickSpanMovementMethod. selectText must come before applyColor,
 * which only colors ranges already recorded.
 */
package com.zenranor.android.sdk.view.span;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class HighlightText extends SpannableString {

    private Context appContext;
    /**
     * Holds at most one range, and each selectText call clears it first.
     */
    private ArrayList<SpanRange> ranges = new ArrayList<>();

    private int backgroundColor;
    private int textColor;
    private int highlightColor;
    private int cornerRadius;

    private HighlightText(Context context, CharSequence text) {
        super(text);
        // Only the application context is kept, and applyColor uses it to resolve color ids.
        this.appContext = context.getApplicationContext();
    }

    public static HighlightText of(Context context, CharSequence text) {
        return new HighlightText(context, text);
    }

    /**
     * 设置选中内容的高亮色，需先调用 selectText
     * @param colorId 高亮色
     */
    public HighlightText applyColor(@ColorRes int colorId) {
        highlightColor = ContextCompat.getColor(appContext, colorId);
        for (SpanRange range : ranges) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
            // Text inserted at either edge is not colored; calling applyColor twice adds a second
            // span over the same range.
            this.setSpan(colorSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 设置要高亮的text
     * @param text 高亮的text
     */
    public HighlightText selectText(String text){
        ranges.clear();
        // Only the first match counts: selecting "ab" in "xxabab" gives the range 2 to 4. With no
        // match no range is left, so applyColor colors nothing.
        int start = toString().indexOf(text);
        if (start < 0) {
            return this;
        }
        int end = start + text.length();
        SpanRange range = SpanRange.create(start,end);
        ranges.add(range);
        return this;
    }

    /**
     * 应用到 TextView
     * @param textView 目标 TextView
     */
    public void applyTo(TextView textView){
        textView.setText(this);
        textView.setMovementMethod(new ClickSpanMovementMethod(backgroundColor, textColor, cornerRadius));
    }
}
