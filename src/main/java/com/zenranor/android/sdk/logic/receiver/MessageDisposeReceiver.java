package com.zenranor.android.sdk.logic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import advert.helper.AdvertHelper;
import sdk.core.lib.main.callback.ResultCallback;

/** Hands the SDK's local result broadcasts for one action to the game's ResultCallback. */
public class MessageDisposeReceiver extends BroadcastReceiver {

    private final String action;
    private final ResultCallback callback;

    public MessageDisposeReceiver(String action, ResultCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null && action.equals(intent.getAction())) {
            callback.onResult(intent.getIntExtra(AdvertHelper.CODE_KEY, 0), intent.getExtras());
        }
    }
}
