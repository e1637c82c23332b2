package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the ChinaUMS quick-pay SDK (not to be had): hands the result to the remote merchant app. A test
 * sets {@link #failure} to have the hand-over fail as a dead remote app would.
 */
public class a {
    public static RemoteException failure;

    public static void a(Bundle bundle) throws RemoteException {
        if (failure != null) {
            throw failure;
        }
    }
}
