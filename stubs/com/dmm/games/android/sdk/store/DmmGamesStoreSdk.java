package com.dmm.games.android.sdk.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.dmm.games.android.menu.DmmGamesAndroidMenu;
import com.dmm.games.api.opensocial.DmmGamesPaymentApi;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the DMM GAMES Store SDK (outside code that cannot be had), with the members the King DMM
 * plugin calls: a plain guest sign-in, the SDK's executor, the menu and the payment view. The payment view
 * answers unpaid (response_code "cancel") unless a test's own call to setPaymentResponseCode says otherwise.
 */
public class DmmGamesStoreSdk {
    private static DmmGamesStoreSdk instance;
    private static String paymentResponseCode = "cancel";

    private final String appId;
    private final Consumer consumer = new Consumer("dmm-guest-001");
    private final DmmGamesAndroidMenu menu = new DmmGamesAndroidMenu();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dmm-store-sdk");
        t.setDaemon(true);
        return t;
    });

    private DmmGamesStoreSdk(String appId) {
        this.appId = appId;
    }

    /** Reads app_id from the root element of the SDK's config XML. */
    public static DmmGamesStoreSdk createInstance(Context context, int configXml) {
        String appId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configXml)) {
            while (parser.next() != XmlResourceParser.START_TAG) {
            }
            appId = parser.getAttributeValue(null, "app_id");
        } catch (Exception e) {
            throw new IllegalStateException("dmm config xml unreadable", e);
        }
        instance = new DmmGamesStoreSdk(appId);
        return instance;
    }

    public static DmmGamesStoreSdk getInstance() {
        return instance;
    }

    public static void setPaymentResponseCode(String code) {
        paymentResponseCode = code;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return consumer.getUserId();
    }

    public Consumer getConsumer() {
        return consumer;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public DmmGamesAndroidMenu getMenu() {
        return menu;
    }

    /** Answers on the main thread through the activity's onActivityResult, as the real payment view does. */
    public void openPaymentView(Activity activity, int requestCode, DmmGamesPaymentApi.Response.Model model) {
        String code = paymentResponseCode;
        Intent data = new Intent().putExtra("payment_id", model.getPaymentId()).putExtra("response_code", code);
        int resultCode = "ok".equals(code) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The signed-in DMM user with its OAuth token. */
    public static class Consumer {
        private final String userId;

        Consumer(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return "token-" + userId;
        }

        public String getTokenSecret() {
            return "secret-" + userId;
        }
    }
}
