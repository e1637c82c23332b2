package sdk.facade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** The facade's one-button alert dialog. */
public class AlertDialogBuilder {

    private final Activity activity;
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
        this.builder = new AlertDialog.Builder(activity);
    }

    public AlertDialogBuilder useDefaults() {
        builder.setCancelable(false);
        return this;
    }

    public AlertDialogBuilder withDefaults() {
        return useDefaults();
    }

    public AlertDialogBuilder create() {
        return this;
    }

    public AlertDialogBuilder builder() {
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(text, listener);
    }

    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        });
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        });
        return this;
    }

    public void show() {
        if (activity != null && !activity.isFinishing()) {
            builder.show();
        }
    }
}
