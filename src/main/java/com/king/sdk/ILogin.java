package com.king.sdk;

import android.content.Context;

import com.king.sdk.model.KingUserLoginResponse;

import org.json.JSONObject;

public interface ILogin {
    /**
     * params may be null, because KingSdk always passes null here.
     */
    void login(Context context, JSONObject params, final KingSdkListener<KingUserLoginResponse> listener) ;
}
