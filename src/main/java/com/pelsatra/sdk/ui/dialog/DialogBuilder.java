/*
 * Builds a simple alert dialog from an inflated layout with a title, a message, a primary and a
 * secondary button and a divider. create() must be called first, because it inflates the layout,
 * looks up every view and builds the Dialog that each setter and show() use. Setters store text
 * and set has-flags, but views only become visible when show() runs refreshViews, which chooses
 * the parts to reveal from those flags. Button clicks run the caller's listener and then dismiss
 * the dialog.
 */
package com.pelsatra.sdk.ui.dialog;

import static com.pelsatra.sdk.StringDecoder.decode;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.common.util.ScreenUtils;
import app.core.common.util.ResourceUtil;

public class DialogBuilder {

    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView messageView;
    private View dividerView;
    private Button primaryButton;
    private Button secondaryButton;
    /**
     * These flags record which setters were called; refreshViews reads them, and nothing clears
     * them once set.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPrimary = false;
    private boolean hasSecondary = false;

    public DialogBuilder(Context context) {
        this.context = context;
        ((WindowManager) context.getSystemService(decode(""))).getDefaultDisplay();
    }

    // Shows the configured parts, with a default title and close button when none were set.
    private void refreshViews() {
        // When neither title nor message was set, a default title is shown so that at least one
        // text part appears.
        if(!hasTitle && !hasMessage){
            titleView.setText(decode(""));
            titleView.setVisibility(View.VISIBLE);
        }
        if(hasTitle){
            titleView.setVisibility(View.VISIBLE);
        }
        if(hasMessage){
            messageView.setVisibility(View.VISIBLE);
        }
        // When no button was set, the primary button gets default text, colour and background and
        // a listener that only dismisses, so the non-cancelable dialog still has a way to close.
        if (!hasPrimary && !hasSecondary) {
            primaryButton.setText(decode(""));
            primaryButton.setTextColor(context.getResources().getColor(ResourceUtil.getColorIdByName(decode(""))));
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setBackgroundResource(ResourceUtil.getDrawableIdByName(decode("")));
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        // This block and the ones around it cover the four combinations of button flags, and
        // exactly one of them runs; with both buttons set, each gets its own background and the
        // divider between them is shown.
        if (hasPrimary && hasSecondary) {
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setBackgroundResource(ResourceUtil.getDrawableIdByName(decode("")));
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setBackgroundResource(ResourceUtil.getDrawableIdByName(decode("")));
            dividerView.setVisibility(View.VISIBLE);
        }
        if (hasPrimary && !hasSecondary) {
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setBackgroundResource(ResourceUtil.getDrawableIdByName(decode("")));
        }
        if (!hasPrimary && hasSecondary) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setBackgroundResource(ResourceUtil.getDrawableIdByName(decode("")));
        }
    }

    public DialogBuilder setTitle(String param) {
        hasTitle = true;
        // An empty string selects a decoded fallback title; null does not match here and is passed
        // straight to setText.
        if ("".equals(param)) {
            titleView.setText(decode(""));
        } else {
            titleView.setText(param);
        }
        return this;
    }

    public DialogBuilder setPrimaryButton(String str, final View.OnClickListener listener) {
        hasPrimary = true;
        if ("".equals(str)) {
            primaryButton.setText(decode(""));
        } else {
            primaryButton.setText(str);
        }
        // Calling this again replaces the earlier listener; a null listener throws on click before
        // dismiss runs.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void dismiss() {
        // Exceptions from dismiss, such as when create() was never called and dialog is null, are
        // swallowed.
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        try {
            // Views are refreshed on every show, so setters called after an earlier show take
            // effect on the next one; any failure here, including one inside refreshViews, is
            // silently ignored.
            refreshViews();
            dialog.show();
        } catch (Exception e) {

        }
    }

    public DialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutIdByName(decode("")), null);
        contentLayout = view.findViewById(ResourceUtil.getIdByName(decode("")));
        titleView = view.findViewById(ResourceUtil.getIdByName(decode("")));
        // Every part starts hidden, and refreshViews reveals only what the flags call for.
        titleView.setVisibility(View.GONE);
        messageView = view.findViewById(ResourceUtil.getIdByName(decode("")));
        messageView.setVisibility(View.GONE);
        secondaryButton = view.findViewById(ResourceUtil.getIdByName(decode("")));
        secondaryButton.setVisibility(View.GONE);
        primaryButton = view.findViewById(ResourceUtil.getIdByName(decode("")));
        primaryButton.setVisibility(View.GONE);
        dividerView = view.findViewById(ResourceUtil.getIdByName(decode("")));
        dividerView.setVisibility(View.GONE);
        dialog = new Dialog(context, ResourceUtil.getStyle(decode("")));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(layoutParams);
        try {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Fixed 260 dp width with wrapped height; failures reading or setting the window
            // attributes are ignored so that create still returns.
            lp.width = ScreenUtils.dpToPx(260);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
        try {
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception e) {

        }
        contentLayout.setGravity(Gravity.CENTER);
        // Must run after dialog is assigned, since setCancelable dereferences it; together with
        // setCanceledOnTouchOutside(false) above, the dialog ignores back presses and outside
        // touches.
        setCancelable(false);
        return this;
    }

    public DialogBuilder setMessage(String str) {
        hasMessage = true;
        if ("".equals(str)) {
            messageView.setText(decode(""));
        } else {
            messageView.setText(str);
        }
        return this;
    }

    public DialogBuilder setSecondaryButton(String str, final View.OnClickListener listener) {

        hasSecondary = true;
        if ("".equals(str)) {
            secondaryButton.setText(decode(""));
        } else {
            secondaryButton.setText(str);
        }
        // Wrapped the same way as the primary button: the listener runs first, then the dialog is
        // dismissed.
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DialogBuilder setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }
}
