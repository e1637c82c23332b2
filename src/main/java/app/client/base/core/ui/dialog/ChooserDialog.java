package app.client.base.core.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.sdk.sample.R;

/** Asks the player to choose a picture; confirming opens the picker. */
public class ChooserDialog {

    public interface Listener {
        void onConfirm();
    }

    private final Activity activity;
    private Listener listener;

    public ChooserDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.web_choose_picture)
                .setPositiveButton(R.string.web_choose, (d, w) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(R.string.web_cancel, null)
                .show();
    }
}
