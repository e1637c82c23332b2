/*
 * A message dialog built on BaseDialog that pins itself near the top of the screen and cannot be
 * cancelled. Title and message are kept in fields so they can be set before or after onCreate. The
 * setters push text into views that already exist, and onCreate applies the stored values once the
 * views are found.
 */
package com.pelsatra.sdk.ui.dialog;

import static com.pelsatra.sdk.StringDecoder.decode;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.common.util.ScreenUtils;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;

public class MessageDialog extends BaseDialog {

    private TextView titleView;
    private TextView messageView;
    private String title;
    private String message;

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        // Before onCreate the view is null and only the field is kept; an empty or null message
        // leaves the current text in place.
        if (messageView != null) {
            if (StringUtil.isNotEmpty(message)) {
                messageView.setText(message);
            }
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutIdByName(decode("")));

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                Context context = getContext();
                if (context != null) {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    // Example: if dpToPx(20) returns 60, a 1080-pixel-wide display gives a width
                    // of 1080 - 120 = 960, leaving an equal margin on each side.
                    params.y = ScreenUtils.dpToPx(25);
                    params.width = metrics.widthPixels - (ScreenUtils.dpToPx(20) * 2);
                } else {
                    // Without a context the offset is a raw 40 pixels and the width fills the
                    // parent.
                    params.y = 40;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                window.setAttributes(params);
            }

            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        // Uses BaseDialog's findViewById, which returns null for an unresolved id; this is why the
        // null checks below are needed.
        messageView = findViewById(ResourceUtil.getIdByName(decode("")));
        titleView = findViewById(ResourceUtil.getIdByName(decode("")));

        if (messageView != null) {
            if (StringUtil.isNotEmpty(this.message)) {
                messageView.setText(this.message);
            } else {
                // With no stored message, a decoded fallback text is shown instead.
                messageView.setText(decode(""));
            }
        }

        if (titleView != null) {
            // With no stored title, the layout's own title text is left as it is.
            if (StringUtil.isNotEmpty(this.title)) {
                titleView.setText(this.title);
            }
        }
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            if (StringUtil.isNotEmpty(title)) {
                titleView.setText(title);
            }
        }
        return this;
    }
}
