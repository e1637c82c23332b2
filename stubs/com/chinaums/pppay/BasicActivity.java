package com.chinaums.pppay;

import android.app.Activity;

import com.chinaums.pppay.model.DefaultPayInfo;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): base of its screens, with the chosen pay card. */
public class BasicActivity extends Activity {
    public static DefaultPayInfo m;
}
