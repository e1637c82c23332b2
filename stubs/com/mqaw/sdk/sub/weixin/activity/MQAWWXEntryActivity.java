// Stand-in for the mqaw channel SDK's WeChat callback activity, which cannot be had: it logs the
// callback intent it is started with and closes.
package com.mqaw.sdk.sub.weixin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MQAWWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("MQAWWXEntryActivity", "WeChat callback " + getIntent());
        finish();
    }
}
