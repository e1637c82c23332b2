package gamesdk.common.lib.view.callback;

import app.lib.core.http.api.ResponseListener;

/** Listener of a request that may first ask for a permission and then shows its loading state. */
public interface PermissionCallback extends ResponseListener {
    void showLoading();
}
