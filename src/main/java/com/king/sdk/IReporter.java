package com.king.sdk;

import android.content.Context;

import com.king.sdk.model.KingRole;

public interface IReporter {
    /**
     * KingSdk always passes a non-null wrapper listener here.
     */
    void reportRole(Context context, KingRole roleInfo, final KingSdkListener<String> listener) ;
}
