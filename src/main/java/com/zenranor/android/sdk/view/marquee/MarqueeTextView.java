/*
 * Single-line TextView that uses a Scroller to scroll its text sideways by the width it overflows,
 * but only after startMarquee is called. On the first start, startMarquee posts this Runnable with
 * a 100 ms delay, and run begins the scroll. When the scroller ends, computeScroll resets the
 * state and calls startMarquee again. The scroller's x is then past 0, so the next pass scrolls
 * back to 0, and the text keeps moving forward and back. stopMarquee and restartMarquee clear
 * scrollOffset and finished; no code here sets scrollOffset to anything but 0.
 */
package com.zenranor.android.sdk.view.marquee;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import corelib.base.common.utils.StringResolver;
import app.client.common.core.util.UserSession;

/**
 * 滚动文本控件<br>
 * 不会自动滚动，需手动调用 startMarquee 方法。
 */
@SuppressWarnings("unused")
public class MarqueeTextView extends TextView implements Runnable {
    private static final String LOG_TAG = StringResolver.resolve("");
    private Scroller scroller;
    private int scrollOffset = 0;
    /**
     * false while a scroll runs, and startMarquee returns at once then; computeScroll restarts
     * only when the scroller has ended and this is still false.
     */
    private boolean finished = true;
    /**
     * 是否延迟启动滚动
     **/
    private boolean delayStart = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSingleLine();
        // No ellipsis, so the whole text is laid out and the hidden part can be scrolled into view
        // instead of being cut off.
        setEllipsize(null); // Important
    }

    /**
     * 计算文本内容的总长度
     */
    private int getTextWidth() {
        Paint paint = getPaint();
        String text = getText().toString();
        return TextUtils.isEmpty(text) ? 0 : (int) paint.measureText(text);
    }

    /**
     * 计算溢出宽度：文字长度 - 视图宽度
     */
    private int getOverflowWidth() {
        TextPaint paint = getPaint();
        Rect bounds = new Rect();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Positive only when the text's bounds are wider than the view: 480 px of text in a 300 px
        // view gives 180, and zero or negative means no scroll.
        return bounds.width() - getWidth();
    }

    /**
     * @param distance 两个滚动位置之间的距离
     **/
    private int computeDuration(int distance, int overflow) {
        int speedRatio = 3;
        // 30 ms per pixel, so a 180 px distance takes 5400 ms; overflow only goes into the log
        // line.
        int duration = distance * 10 * speedRatio;
        UserSession.noOpSave(LOG_TAG, new StringBuilder(StringResolver.resolve(""))
                .append(duration).append(StringResolver.resolve(""))
                .append(distance).append(StringResolver.resolve(""))
                .append(overflow).append(StringResolver.resolve(""))
                .append(scrollOffset).toString());
        return duration;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // 滚动器尚未创建时不处理
        if (scroller == null)
            return;

        // Fires once for each ended scroll. finished goes true first so a later frame cannot
        // restart again, and delayStart false makes the follow-up start at once.
        if (scroller.isFinished() && !finished) {
            finished = true;
            scrollOffset = 0;
            delayStart = false;
            UserSession.noOpSave(LOG_TAG, StringResolver.resolve("") + scrollOffset);
            startMarquee();
        }
    }

    /**
     * 开始滚动
     */
    public void startMarquee() {
        if (!finished)
            return; // finished 为 false 时表示还在滚动
        setHorizontallyScrolling(true); // 启用水平滚动
        int overflow = getOverflowWidth();
        if (overflow > 0) {
            // The scroller is created only when text first overflows, and setScroller makes the
            // TextView follow it.
            if (scroller == null)
                setScroller(scroller = new Scroller(getContext(), new LinearInterpolator()));

            // 总位移 - 初始化偏移不计入本次滚动内容
            int distance = overflow - scrollOffset;
            int duration = computeDuration(distance, overflow);
            // The first start defers to run after 100 ms; later starts from computeScroll skip the
            // delay.
            if (delayStart) {
                // 延迟启动滚动
                int delayMillis = 100;
                postDelayed(this, delayMillis);
            } else {
                // After a forward pass currX sits at the end, for example 180, so scrolling by
                // -distance brings it back to 0; otherwise it scrolls forward from scrollOffset.
                if (scroller.getCurrX() > 0) {
                    // 回到起点
                    scroller.startScroll(scroller.getCurrX(), 0, -1 * distance, 0, duration);
                } else {
                    scroller.startScroll(scrollOffset, 0, distance, 0, duration);
                }
                // 会回调 computeScroll
                invalidate();
                // In the delayed branch finished stays true until run executes.
                finished = false;
            }
        }
    }

    /**
     * 停止滚动
     */
    public void stopMarquee() {
        if (scroller == null)
            return;
        // Cancels a pending delayed start. The zero-length startScroll replaces any running
        // scroll, and because finished is already true, computeScroll will not start another.
        removeCallbacks(this);
        // 会回调 computeScroll
        scrollOffset = 0;
        finished = true;
        scroller.startScroll(0, 0, 0, 0, 0);
    }

    /**
     * 重新启动滚动
     */
    public void restartMarquee() {
        // Forcing finished true lets startMarquee go ahead even during a scroll, and delayStart
        // true brings back the 100 ms delay.
        scrollOffset = 0;
        finished = true;
        delayStart = true;
        startMarquee();
    }

    @Override
    public void run() {
        // Same start logic as startMarquee's immediate branch; overflow is measured again, so text
        // that no longer overflows does not start.
        int overflow = getOverflowWidth();
        if (overflow > 0) {
            // 总位移 - 初始化偏移不计入本次滚动内容
            int distance = overflow - scrollOffset;
            int duration = computeDuration(distance, overflow);
            if (scroller.getCurrX() > 0) {
                // 回到起点
                scroller.startScroll(scroller.getCurrX(), 0, -1 * distance, 0, duration);
            } else {
                scroller.startScroll(scrollOffset, 0, distance, 0, duration);
            }
            // 会回调 computeScroll
            invalidate();
            finished = false;
        }
    }
}
