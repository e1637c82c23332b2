package com.chinaums.pppay.quickpay;

import android.app.Activity;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): set when a remote merchant app started the pay. */
public class ScanCodePayActivity extends Activity {
    public static boolean a_4;
}
