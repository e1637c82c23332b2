package com.pelsatra.sdk.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Builds the plain views of the SDK's small pages: lines of text, then buttons. */
final class PageViews {
    private PageViews() {
    }

    static LinearLayout column(Context context, String... lines) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        for (String line : lines) {
            TextView text = new TextView(context);
            text.setText(line);
            layout.addView(text);
        }
        return layout;
    }

    static void button(LinearLayout layout, String label, View.OnClickListener onClick) {
        Button button = new Button(layout.getContext());
        button.setText(label);
        button.setOnClickListener(onClick);
        layout.addView(button);
    }
}
