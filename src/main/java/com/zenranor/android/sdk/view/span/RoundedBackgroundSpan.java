/*
 * ReplacementSpan that draws its text on a rounded rectangle. getSize reserves the text width plus
 * two radii so the box fits, and draw fills the box in backgroundColor, then draws the text in
 * textColor, or in the paint's own color when textColor is 0.
 */
package com.zenranor.android.sdk.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 圆角背景色的span
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;
    private int radius;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence subSequence = text.subSequence(start, end);
        String content = subSequence.toString();
        float width = paint.measureText(content);
        int origin = paint.getColor();

        // About 1 dp rounded: at density 2.0 this is 2.5, cast to 2. The box bottom then sits 2 px
        // above the line bottom and its top moves down 4 px.
        float marginBottom = 1.0f * ((TextPaint) paint).density + 0.5f;
        int backBottom = bottom - (int) marginBottom;
        int backTop = (int) (bottom - paint.getFontSpacing() - paint.descent()) + (int) marginBottom * 2;
        // At x 0 the box runs from x to x+width+2*radius and the text shifts right by radius;
        // elsewhere it runs from x-radius to x+width+radius and the text stays put.
        boolean hasBackground = false;

        //第一个
        if (x == 0) {
            hasBackground = true;
        }

        RectF rectF = new RectF(
                (int) (hasBackground ? x : x - radius),
                backTop,
                (int) (hasBackground ? x + width + radius * 2 : x + width + radius),
                backBottom
        );

        //画背景
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //画文字
        if (hasBackground) {
            x = x + radius;
        }
        // The baseline comes from the line bottom minus the font's bottom metric, not from the y
        // passed in.
        y = bottom - paint.getFontMetricsInt().bottom;

        if (textColor != 0) {
            paint.setColor(textColor);
        } else {
            paint.setColor(origin);
        }

        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, 60 px of text with radius 8 reserves 76 px.
        return (int) paint.measureText(text.subSequence(start, end).toString()) + radius * 2;
    }

}
