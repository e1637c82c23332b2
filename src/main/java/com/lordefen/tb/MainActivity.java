package com.lordefen.tb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.pelsatra.sdk.listener.manager.SquirrelInitListener;
import com.pelsatra.sdk.listener.manager.SquirrelPayListener;
import com.pelsatra.sdk.listener.manager.SquirrelReportListener;
import com.pelsatra.sdk.manager.Squirrel;
import com.pelsatra.sdk.manager.SquirrelActivity;
import com.sdk.sample.R;
import com.zenranor.android.sdk.entity.SdkConfig;

/**
 * The game's screen: the web game in a WebView whose JavaScript interface is GameInterface, joined to
 * the Squirrel SDK through GameAdaptor; the SDK gets the screen's lifecycle.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    public boolean isLoggedIn;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setId(R.id.game_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new GameInterface(), "GameInterface");
        setContentView(webView);
        GameAdaptor.getInstance().init(this, webView);
        webView.loadUrl(getString(R.string.game_url));

        Squirrel squirrel = Squirrel.getInstance();
        squirrel.setSquirrelInitListener(new SquirrelInitListener() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "SDK ready");
            }

            @Override
            public void onInitFailure(String msg) {
                Log.e(TAG, "SDK init failed: " + msg);
            }
        });
        squirrel.setSquirrelPayListener(new SquirrelPayListener() {
            @Override
            public void onPaySuccess(String orderNo) {
                Toast.makeText(MainActivity.this, "Paid " + orderNo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayCancel(String orderNo) {
                Toast.makeText(MainActivity.this, "Payment cancelled " + orderNo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayFailure(String errorCode, String errorMsg) {
                Toast.makeText(MainActivity.this, "Payment failed " + errorCode + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        squirrel.setSquirrelReportListener(new SquirrelReportListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "role reported");
            }

            @Override
            public void onFailure(String msg) {
                Log.e(TAG, "role report failed: " + msg);
            }
        });
        SdkConfig config = new SdkConfig();
        config.setProductCode(getString(R.string.game_product_code));
        config.setProductKey(getString(R.string.game_product_key));
        config.setScreenOrientation(Squirrel.SCREEN_ORIENTATION_LANDSCAPE);
        squirrel.init(this, config);
        SquirrelActivity.getInstance().onCreate(this);
    }

    /** The window's brightness, 0 to 255; the system's setting while the window follows it. */
    public int getCurrentBrightness() {
        float window = getWindow().getAttributes().screenBrightness;
        if (window >= 0) {
            return Math.round(window * 255);
        }
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Switching user: signs the user out of the SDK and starts the web game again. */
    public void reload() {
        isLoggedIn = false;
        Squirrel.getInstance().logout();
        webView.reload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SquirrelActivity.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SquirrelActivity.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SquirrelActivity.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SquirrelActivity.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SquirrelActivity.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        SquirrelActivity.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SquirrelActivity.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SquirrelActivity.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SquirrelActivity.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (!SquirrelActivity.getInstance().onBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
