package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): hands the result to the remote merchant app. */
public class a {
    public static void a(Bundle bundle) throws RemoteException {
    }
}
