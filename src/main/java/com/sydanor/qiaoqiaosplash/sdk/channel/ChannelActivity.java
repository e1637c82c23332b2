/*
 * Opens a bare activity that logs once when created and finishes itself later through a Handler on
 * the main looper, never returning a result.
 */
package com.sydanor.qiaoqiaosplash.sdk.channel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class ChannelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("","执行我，不然我就崩溃给你看");

        //让本页在3秒后自己finish掉
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("","我自己finish了，不通知你，恶心下你");
                finish();
            }
        }, 3000);

    }
}
