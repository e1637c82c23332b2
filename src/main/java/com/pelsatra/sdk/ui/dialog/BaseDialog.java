/*
 * A Dialog base class that applies a style resolved by name and resets the font scale of the
 * context's resources when constructed. Its show and dismiss do nothing when the dialog is already
 * in that state.
 */
package com.pelsatra.sdk.ui.dialog;

import static com.pelsatra.sdk.StringDecoder.decode;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.core.common.util.ResourceUtil;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, ResourceUtil.getStyle(decode("")));
        final Resources resources = context.getResources();
        // Runs in the constructor, before any subclass onCreate inflates its layout, so views are
        // built after the reset.
        ResourceUtil.resetFontScale(resources);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    // Ids that failed to resolve are not positive; treat them as missing views.
    @Override
    public <T extends View> T findViewById(int param) {
        if (param > 0) {
            return super.findViewById(param);
        }
        return null;
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }
}
