package com.chinaums.pppay;

import android.app.Activity;

/** Stand-in for the ChinaUMS quick-pay SDK (not to be had): its add-card screen. */
public class AddCardActivity extends Activity {
}
