package com.ulopay.android.h5_library.manager;

import android.app.Activity;

/**
 * Stand-in for the ulopay H5 library (a vendor SDK not to be had): the order state check answers at once,
 * always "unpaid".
 */
public class CheckOderManager {
    private static final String STATE = "unpaid";

    public void checkState(Activity activity, String url, String orderNo, QueryPayListener listener) {
        listener.getPayState(STATE);
    }

    public interface QueryPayListener {
        void getPayState(String payState);
    }
}
