/*
 * Single-method callback that delivers an integer result code together with a Bundle of data.
 */
package sdk.core.lib.main.callback;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(int resultCode, Bundle data);
}
