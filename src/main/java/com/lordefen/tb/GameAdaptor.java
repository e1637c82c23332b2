/*
 * Bridges a web game running in a WebView to the native SDK and to Android services. Calls from
 * the page arrive through GameInterface, which fetches the one shared instance here. Most working
 * methods move onto the UI thread with runOnUiThread and then do one of three things: call the SDK
 * for login, payment, role report or exit; change the window; or answer the page. Answers go back
 * by evaluating page functions such as gameLoginStatus, gameLoginIn, curBrightness and gameExit.
 * init must run before any Js method, because activity is dereferenced without checks, while
 * evaluateJavascript tolerates a null webView.
 */
package com.lordefen.tb;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.syrenor.plugin.model.LoginResponse;
import com.syrenor.plugin.model.OrderInfo;
import com.syrenor.plugin.model.RoleInfo;
import com.pelsatra.sdk.listener.manager.SquirrelLoginListener;
import com.pelsatra.sdk.manager.Squirrel;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAdaptor {
    private static String TAG = "GameAdaptor";
    /**
     * Created lazily by getInstance and shared by every GameInterface call, so activity and
     * webView here are process-wide state.
     */
    private static GameAdaptor instance;

    /**
     * Set by init and cleared by JsExit; each Js method that posts work dereferences it, so it
     * must be set first.
     */
    private MainActivity activity;
    /**
     * Target of evaluateJavascript; while null, scripts are only logged.
     */
    private WebView webView;

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver, which
     * returns the last broadcast without subscribing. The level is scaled by EXTRA_SCALE, for
     * example level 45 with scale 50 gives 90. Returns 0 when no broadcast is available.
     */
    public static int getBatteryPercent(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int level = 0;
        if (batteryStatus != null) {
            int mLevel = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0);
            int total = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
            // Float division is needed, since integer division would give 0 below full charge; the
            // cast truncates, so 2 of 3 gives 66. A scale of 0 yields Infinity, which the cast
            // clamps to Integer.MAX_VALUE, or NaN when level is also 0, which casts to 0.
            level = (int) (((float) mLevel / total) * 100);
            return level;
        }
        return level;
    }

    /**
     * Returns the single shared instance; a new one has null fields until init is called.
     */
    public static GameAdaptor getInstance() {
        if (instance == null) {
            instance = new GameAdaptor();
        }
        return instance;
    }

    /**
     * Passes type to the page's gameLoginStatus as a quoted string, so 1 becomes
     * gameLoginStatus('1'). Off the main thread it reposts itself through runOnUiThread, and the
     * second call then takes the main-looper branch.
     */
    private void setLoginStatus(final int type) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            String javascript = "javascript:gameLoginStatus('" + type + "')";
            evaluateJavascript(javascript);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLoginStatus(type);
                }
            });
        }
    }

    /**
     * Asks the page to run gameExit, moving to the UI thread the same way setLoginStatus does.
     */
    public void GameExit() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript("javascript:gameExit()");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameExit();
                }
            });
        }
    }

    public void JsBookYaoQing(String jsonStr) {
    }

    public void JsClearCache() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Finishes the activity, drops both references, calls the SDK's exit and finally ends the
     * process with status 0; nothing queued after this runs in the process.
     */
    public void JsExit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                activity = null;
                webView = null;
                Squirrel.getInstance().exit();
                System.exit(0);
            }
        });
    }

    public void JsFengXiang(String jsonStr) {
    }

    /**
     * Replies asynchronously through the page's curBrightness, passing both values as quoted
     * strings; battery is the percent from getBatteryPercent.
     */
    public void JsGetBrightness() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int brightness = activity.getCurrentBrightness();
                int battery = getBatteryPercent(activity);
                // For example, brightness 128 and battery 90 give
                // javascript:curBrightness('128','90').
                evaluateJavascript("javascript:curBrightness('" + brightness + "','" + battery + "')");
            }
        });
    }

    public void JsIsShouJiBangDing() {
    }

    public void JsKeFu() {
    }

    public void JsLineYaoQing(String jsonStr) {
    }

    /**
     * Sends status 1 to the page before SDK login starts. A success here only sets isLoggedIn and
     * sends no user data to the page.
     */
    public void JsLoginIn(String jsonStr) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoginStatus(1);
                // The listener is registered before login() so it is in place before the SDK
                // starts the login; JsLoginPage sets its own listener on the same SDK instance.
                Squirrel.getInstance().setSquirrelLoginListener(new SquirrelLoginListener() {
                    @Override
                    public void onLoginSuccess(LoginResponse loginResponse) {
                        activity.isLoggedIn = true;
                    }

                    @Override
                    public void onLoginFailure(String code) {
                    }
                });
                Squirrel.getInstance().login(activity);
            }
        });
    }

    public void JsLoginOut() {
    }

    /**
     * Logs in through the SDK. On success it calls the page's gameLoginIn with the user code
     * twice, a literal '0', the token and another '0', then marks the activity logged in. Unlike
     * JsLoginIn, it sends no status 1 first.
     */
    public void JsLoginPage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Squirrel.getInstance().setSquirrelLoginListener(new SquirrelLoginListener() {
                    @Override
                    public void onLoginSuccess(LoginResponse loginResponse) {
                        // With user code u1 and token t9 this evaluates gameLoginIn('u1','u1',
                        // '0','t9','0').
                        evaluateJavascript("javascript:gameLoginIn('"
                                + loginResponse.getUserCode() + "','"
                                + loginResponse.getUserCode() + "', '0','"
                                + loginResponse.getUserToken() + "','0')");
                        activity.isLoggedIn = true;
                    }

                    @Override
                    public void onLoginFailure(String code) {
                    }
                });
                Squirrel.getInstance().login(activity);
            }
        });
    }

    /**
     * Opens the URL in an external browsable activity, but only for http or https. Other URLs are
     * logged and dropped; a schemeless string such as "example.com" has a null scheme and is
     * dropped too. Exceptions, such as no activity to handle the intent, are printed and
     * swallowed.
     */
    public void JsOpenWeb(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    String scheme = content_url.getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        Log.e(TAG, "JsOpenWeb unsupported url:" + url);
                        return;
                    }
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses a JSON command and acts only on name "setGameData", copying the server and role
     * fields from gameData into a RoleInfo for the SDK's report. Any other name does nothing. A
     * missing key throws, and the exception is caught together with any other error and logged
     * along with the raw input.
     */
    public void JsOther(final String jsonStr) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    String name = obj.getString("name");
                    if (name.equals("setGameData")) {
                        // The value is discarded, but the call still requires dataType to be
                        // present and numeric; otherwise the report is skipped.
                        obj.getInt("dataType");
                        JSONObject data = obj.getJSONObject("gameData");
                        RoleInfo roleInfo = new RoleInfo();
                        // Android's getString turns numbers into text, so a level of 10 arrives as
                        // "10".
                        roleInfo.setAreaCode(data.getString("serverId"));
                        roleInfo.setAreaName(data.getString("serverName"));
                        roleInfo.setRoleCode(data.getString("roleId"));
                        roleInfo.setRoleName(data.getString("roleName"));
                        roleInfo.setRoleLevel(data.getString("level"));
                        roleInfo.setVipLevel(data.getString("vip"));
                        Squirrel.getInstance().report(roleInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "JsOther data error:" + jsonStr);
                }
            }
        });
    }

    // 準備支付
    public void JsPay(final String payJson) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // UnitPrice and TotalPrice are parsed as long from their string form, so "600" and
                // 600 both work, but "6.00" throws NumberFormatException. TotalPrice is passed on
                // as given and is not recomputed from UnitPrice times Amount. Either parse failure
                // shows a short toast and logs the payload; exceptions of other types are not
                // caught here.
                try {
                    JSONObject obj = new JSONObject(payJson);
                    String cpOrderNo = obj.getString("CpOrderNo");
                    String orderTitle = obj.getString("OrderTitle");
                    String orderRemark = obj.getString("OrderRemark");
                    String itemCode = obj.getString("ItemCode");
                    String itemName = obj.getString("ItemName");
                    String itemDesc = obj.getString("ItemDesc");
                    Long unitPrice = Long.parseLong(obj.getString("UnitPrice"));
                    int amount = obj.getInt("Amount");
                    Long totalPrice = Long.parseLong(obj.getString("TotalPrice"));
                    String areaCode = obj.getString("AreaCode");
                    String areaName = obj.getString("AreaName");
                    String roleCode = obj.getString("RoleCode");
                    String roleName = obj.getString("RoleName");

                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderNo(cpOrderNo);
                    orderInfo.setOrderTitle(orderTitle);
                    orderInfo.setOrderRemark(orderRemark);
                    orderInfo.setItemCode(itemCode);
                    orderInfo.setItemName(itemName);
                    orderInfo.setItemDesc(itemDesc);
                    orderInfo.setUnitPrice(unitPrice);
                    orderInfo.setAmount(amount);
                    orderInfo.setTotalPrice(totalPrice);
                    orderInfo.setAreaCode(areaCode);
                    orderInfo.setAreaName(areaName);
                    orderInfo.setRoleCode(roleCode);
                    orderInfo.setRoleName(roleName);
                    Squirrel.getInstance().pay(orderInfo);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "支付失敗 ", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "JsPay data error:" + payJson);
                }
            }
        });
    }

    /**
     * Only asks the page to run gameExit on the UI thread, as GameExit does; it makes no SDK
     * payment call.
     */
    public void JsPreorderPay() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    evaluateJavascript("javascript:gameExit()");
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameExit();
                        }
                    });
                }
            }
        });
    }

    public void JsReportLoginPage(String jsonStr) {
    }

    /**
     * Maps 0..255 onto the window's 0..1 brightness, so 128 gives about 0.502. The change affects
     * only this window. A negative input gives a negative value, which the platform treats as no
     * override, so the user's setting applies again.
     */
    public void JsSetBrightness(final int brightness) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = brightness / 255.0f;
                // The edited copy must be written back with setAttributes before the window
                // applies it.
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void JsShouJiBangDing(String jsonStr) {
    }

    /**
     * Delegates to MainActivity.reload on the UI thread and makes no SDK call itself.
     */
    public void JsSwitchUser() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.reload();
            }
        });
    }

    public void JsYanZhengMa(String jsonStr) {
    }

    public void JsYongHuZhongXin() {
    }

    /**
     * Must be called on the UI thread. Callers pass scripts that start with "javascript:", which
     * JavaScript parses as a statement label, so the rest still runs. The result is only logged.
     */
    public void evaluateJavascript(String script) {
        Log.i(TAG, "evaluateJavascript:" + script);
        if (webView != null) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e(TAG, "onReceiveValue: " + value);
                }
            });
        }
    }

    /**
     * Appends app_id, access_token and ts to the fixed endpoint. All three hold the same
     * epoch-millisecond reading T taken from one Calendar, giving
     * ...&app_id=T&access_token=T&ts=T.
     */
    public String getSdkOpenUrl() {
        Calendar date = Calendar.getInstance();
        String api = "https://service.example/openapi.php?mod=lianyun&op=verify_user";
        String app_id = "&app_id=" + date.getTimeInMillis();
        String token = "&access_token=" + date.getTimeInMillis();
        String ts = "&ts=" + date.getTimeInMillis();
        api = api + app_id + token + ts;
        return api;
    }

    /**
     * Later calls replace both references.
     */
    public void init(MainActivity activityParam, WebView webViewParam) {
        activity = activityParam;
        webView = webViewParam;
    }
}
