/*
 * Exposes native calls to page JavaScript through @JavascriptInterface methods, and only annotated
 * methods can be called from the page. Each method logs its name, plus the value when it takes a
 * string, and forwards to the shared GameAdaptor. The WebView calls these on a background thread,
 * so the adaptor does its own posting to the UI thread.
 */
package com.lordefen.tb;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class GameInterface {
    private static String TAG = "GameInterface";

    @JavascriptInterface
    public void JsClearCache() {
        Log.i(TAG, "JsClearCache");
        GameAdaptor.getInstance().JsClearCache();
    }

    /**
     * Returns to the page at once, but the posted work ends the whole process soon after.
     */
    @JavascriptInterface
    public void JsExit() {
        Log.i(TAG, "JsExit");
        GameAdaptor.getInstance().JsExit();
    }

    @JavascriptInterface
    public void JsGetBrightness() {
        Log.i(TAG, "JsGetBrightness");
        GameAdaptor.getInstance().JsGetBrightness();
    }

    @JavascriptInterface
    public void JsLoginIn(final String jsonStr) {
        Log.i(TAG, "JsLoginIn:" + jsonStr);
        GameAdaptor.getInstance().JsLoginIn(jsonStr);
    }

    @JavascriptInterface
    public void JsLoginOut() {
        Log.i(TAG, "JsLoginOut");
        GameAdaptor.getInstance().JsLoginOut();
    }

    @JavascriptInterface
    public void JsLoginPage() {
        Log.i(TAG, "JsLoginPage");
        GameAdaptor.getInstance().JsLoginPage();
    }

    @JavascriptInterface
    public void JsOpenWeb(final String url) {
        Log.i(TAG, "JsOpenWeb:" + url);
        GameAdaptor.getInstance().JsOpenWeb(url);
    }

    @JavascriptInterface
    public void JsOther(final String jsonStr) {
        Log.i(TAG, "JsOther:" + jsonStr);
        GameAdaptor.getInstance().JsOther(jsonStr);
    }

    @JavascriptInterface
    public void JsPay(final String payJson) {
        Log.i(TAG, "JsPay:" + payJson);
        GameAdaptor.getInstance().JsPay(payJson);
    }

    /**
     * The brightness value is not logged; only the method name is.
     */
    @JavascriptInterface
    public void JsSetBrightness(final int brightness) {
        Log.i(TAG, "JsSetBrightness");
        GameAdaptor.getInstance().JsSetBrightness(brightness);
    }

    @JavascriptInterface
    public void JsSwitchUser() {
        Log.i(TAG, "JsSwitchUser");
        GameAdaptor.getInstance().JsSwitchUser();
    }
}
