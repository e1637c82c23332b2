/*
 * Ends the SDK splash screen by opening MainActivity and then finishing itself, so pressing Back
 * does not return to the splash.
 */
package com.lordefen.tb;

import android.content.Intent;

import com.lordefen.tb.sdk.QiaoQiaoSplashActivity;

/*
* 闪屏页继承类。闪屏结束时回调 onQiaoQiaoSplashEnd()
* 在该方法像平时一样跳转自己的MainActivity主页，即可
 */

public class CpSplashActivity extends QiaoQiaoSplashActivity {

    @Override
    public void onQiaoQiaoSplashEnd() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
