package com.ulopay.android.h5_library.manager;

import android.app.Activity;

/**
 * Stand-in for the ulopay H5 library (a vendor SDK not to be had): the order state check answers at once,
 * "unpaid" unless a test has set {@link #state}.
 */
public class CheckOderManager {
    public static String state = "unpaid";

    public void checkState(Activity activity, String url, String orderNo, QueryPayListener listener) {
        listener.getPayState(state);
    }

    public interface QueryPayListener {
        void getPayState(String payState);
    }
}
