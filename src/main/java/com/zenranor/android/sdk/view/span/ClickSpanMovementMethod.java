/*
 * LinkMovementMethod that draws a RoundedBackgroundSpan behind the ClickableSpan under the finger.
 * On DOWN it records the span at the touch point, selects its range and adds the highlight. A MOVE
 * onto anything other than that span clears the highlight, the selection and the pressed span. On
 * any other action the event reaches LinkMovementMethod only while a span is still pressed, and
 * then all three are cleared. One highlight instance is shared, so only one range is highlighted
 * at a time.
 */
package com.zenranor.android.sdk.view.span;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 按下 ClickableSpan 时为其绘制圆角背景的 MovementMethod
 */
public class ClickSpanMovementMethod extends LinkMovementMethod {

    //点击的span
    private ClickableSpan pressedSpan;
    //RoundedBackgroundSpan ：自定义的圆角背景色的span
    private RoundedBackgroundSpan highlight;

    /**
     * One highlight span is built here and reused for every press; setting a span that is already
     * attached moves it to the new range.
     */
    public ClickSpanMovementMethod(int backgroundColor, int textColor, int radius) {
        this.highlight = new RoundedBackgroundSpan(backgroundColor, textColor, radius);
    }

    private ClickableSpan spanAt(TextView textView, Spannable spannable, MotionEvent event) {

        {
            // We need to subtract the padding from the coordinates to get the actual offset
            int x = (int) event.getX() - textView.getTotalPaddingLeft();
            int y = (int) event.getY() - textView.getTotalPaddingTop();

            // Keep adjusting the offset for scrolled content
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            // The padded and scrolled y picks the line, and x picks the nearest character offset
            // on that line.
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            // A zero-width query returns the spans covering that offset; when there are several,
            // the first one returned wins.
            ClickableSpan[] spans = spannable.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                return spans[0];
            }
        }

        return null;
    }

    /**
     * 添加ClickableSpan的点击区域背景，在按下时调用
     *
     * @param spannable 文本内容
     */
    public void addHighlight(@NonNull Spannable spannable) {
        spannable.setSpan(
                highlight,
                spannable.getSpanStart(pressedSpan),
                spannable.getSpanEnd(pressedSpan),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    @Override
    public boolean onTouchEvent(final TextView textView, @NonNull Spannable spannable, @NonNull MotionEvent event) {
        //处理 系统的点击效果
        //设置为透明色
        textView.setHighlightColor(Color.TRANSPARENT);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {//手指按下
            pressedSpan = spanAt(textView, spannable, event);
            if (pressedSpan != null) {
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
                addHighlight(spannable);
            }

        } else if (action == MotionEvent.ACTION_MOVE) {// 移动

            final ClickableSpan span = spanAt(textView, spannable, event);//手指移动到了哪一个span区间
            if (pressedSpan != null) {
                if (span != pressedSpan) {
                    removeHighlight(spannable);
                    pressedSpan = null;
                    Selection.removeSelection(spannable);
                }
            }

        } else {// 放开

            //当点击span区域的时候，pressedSpan是有值的，才能触发span上的点击事件
            if (pressedSpan != null) {
                // Only when a span is still pressed does LinkMovementMethod get the event, which
                // on UP calls the span's onClick; a press that slid off calls nothing.
                super.onTouchEvent(textView, spannable, event);
            }

            //去除背景
            removeHighlight(spannable);
            pressedSpan = null;
            Selection.removeSelection(spannable);

        }

        // Every event is reported as handled, whether or not it hit a span.
        return true;
    }

    /**
     * 取消点击后的ClickableSpan的背景色
     *
     * @param spannable 文本内容
     */
    public void removeHighlight(@NonNull Spannable spannable) {
        spannable.removeSpan(highlight);
    }
}
