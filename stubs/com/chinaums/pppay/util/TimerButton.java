package com.chinaums.pppay.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): a button that waits out a countdown before use. */
public class TimerButton extends Button {
    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetTime(Context context, int seconds, EditText input, String doneText) {
        final CharSequence text = doneText != null ? doneText : getText();
        setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
        if (input != null) {
            input.requestFocus();
        }
    }
}
