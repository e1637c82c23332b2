package com.zenranor.android.sdk.view.span;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HighlightTextTest {

    @Test
    public void colorsTheSelectedRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HighlightText text = HighlightText.of(activity, "Agree to the user agreement")
                .selectText("user agreement").applyColor(android.R.color.holo_red_dark);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(13, text.getSpanStart(spans[0]));
        assertEquals(27, text.getSpanEnd(spans[0]));
        TextView view = new TextView(activity);
        text.applyTo(view);
        assertTrue(view.getMovementMethod() instanceof ClickSpanMovementMethod);
        assertEquals("Agree to the user agreement", view.getText().toString());
        assertEquals(1, ((Spanned) view.getText()).getSpans(0, 27, ForegroundColorSpan.class).length);
    }

    @Test
    public void selectingTextThatIsNotThereColorsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HighlightText text = HighlightText.of(activity, "Agree to the user agreement")
                .selectText("privacy policy").applyColor(android.R.color.holo_red_dark);
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void pressingALinkBacksItUntilReleaseThenClicksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        SpannableString s = new SpannableString("read the terms");
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks.add("terms");
            }
        }, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView view = new TextView(activity);
        view.setText(s, TextView.BufferType.SPANNABLE);
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 100);
        Spannable text = (Spannable) view.getText();
        ClickSpanMovementMethod method = new ClickSpanMovementMethod(0xFFCCCCCC, 0, 4);
        float x = view.getLayout().getPrimaryHorizontal(11) + view.getTotalPaddingLeft();
        long t = SystemClock.uptimeMillis();
        method.onTouchEvent(view, text, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        RoundedBackgroundSpan[] backs = text.getSpans(0, text.length(), RoundedBackgroundSpan.class);
        assertEquals(1, backs.length);
        assertEquals(9, text.getSpanStart(backs[0]));
        assertEquals(14, text.getSpanEnd(backs[0]));
        method.onTouchEvent(view, text, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(0, text.getSpans(0, text.length(), RoundedBackgroundSpan.class).length);
        assertEquals(List.of("terms"), clicks);
    }
}
