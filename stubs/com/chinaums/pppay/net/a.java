package com.chinaums.pppay.net;

import android.content.Context;

import com.chinaums.pppay.net.base.BaseResponse;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): the callback of a request. */
public abstract class a {
    public abstract void onSuccess(Context context, BaseResponse response);

    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
    }

    public void onTimeout(Context context) {
    }
}
