package com.king.sdk;

import android.content.Context;

import com.king.sdk.model.KingPayment;

public interface IPayment {

    /**
     * KingSdk forwards its caller's listener unchanged, so it may be null.
     */
    void buyItem(Context context, KingPayment paymentInfo, final KingSdkListener<String> listener) ;

}
