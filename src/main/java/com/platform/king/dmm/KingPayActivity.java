package com.platform.king.dmm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;
import com.platform.king.dmm.util.LogUtil;

public class KingPayActivity extends Activity {

    /**
     * onActivityResult in KingDmmSdk matches on this code.
     */
    public static final int PAY_REQUEST_CODE = 40000;

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded before finish(), so this activity closes once the payment view
        // returns.
        KingDmmSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.i("PayActivity onCreate-1");
        // Needs the model stored by buyItem before this activity starts. A recreated activity
        // (saved state present) already has the payment view open and waits for its result.
        if (savedInstanceState == null) {
            DmmGamesStoreSdk.getInstance().openPaymentView(this, PAY_REQUEST_CODE, KingDmmSdk.getInstance().getPayModel());
        }
        LogUtil.i("PayActivity onCreate-2");
    }
}
