package sdk.base.util.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syrenor.android.utils.app.ApolloApplication;

/** Shows a toast on the main thread from any thread. */
public class Toaster {

    public static void show(final int duration, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApolloApplication.getAppContext(), message, duration).show();
            }
        });
    }
}
