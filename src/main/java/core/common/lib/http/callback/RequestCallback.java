package core.common.lib.http.callback;

import app.lib.core.http.api.ResponseListener;

/** Listener of the platform's account requests. */
public interface RequestCallback extends ResponseListener {
    void onTokenUpdated(String token);

    void onDismiss();

    void onMessage(String message);
}
