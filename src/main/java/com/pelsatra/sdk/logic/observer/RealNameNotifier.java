package com.pelsatra.sdk.logic.observer;

import android.database.Observable;

import com.pelsatra.sdk.listener.manager.SquirrelRealNameListener;
import com.syrenor.plugin.model.RealNameInfo;

/** Hands the user's real-name result to the game's real-name listeners. */
public class RealNameNotifier extends Observable<SquirrelRealNameListener> {
    public void notifyRealName(RealNameInfo info) {
        synchronized (mObservers) {
            for (SquirrelRealNameListener listener : mObservers) {
                listener.onRealNameResult(info);
            }
        }
    }
}
