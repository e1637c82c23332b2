package com.pelsatra.sdk.logic.observer;

import android.database.Observable;

import com.pelsatra.sdk.listener.manager.SquirrelLogoutListener;

/** Tells the game's logout listeners that the session was reset. */
public class LogoutNotifier extends Observable<SquirrelLogoutListener> {
    public void reset() {
        synchronized (mObservers) {
            for (SquirrelLogoutListener listener : mObservers) {
                listener.onLogoutSuccess();
            }
        }
    }
}
