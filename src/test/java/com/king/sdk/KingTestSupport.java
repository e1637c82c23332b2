package com.king.sdk;

import android.app.Activity;

import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;
import com.king.sdk.util.PropertiesUtil;
import com.platform.king.KingDefaultSdk;
import com.platform.king.dmm.KingClient;
import com.platform.king.dmm.KingDmmSdk;
import com.platform.king.dmm.widget.GameFloatWindowMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import gameserver.KingServer;
import testsupport.Wait;

/** Shared by the King tests: a fresh SDK with the given plugin on the server stand-in, and waiting for replies. */
public final class KingTestSupport {
    private KingTestSupport() {
    }

    /** Clears the SDK singletons a previous test left, points the client at the stand-in, and sets the config's Plugin (null: none). */
    public static Activity start(String plugin) throws Exception {
        for (Class<?> c : new Class<?>[]{KingSdk.class, KingDefaultSdk.class, KingClient.class, KingDmmSdk.class, GameFloatWindowMgr.class}) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.set(null, null);
                }
            }
        }
        for (String name : new String[]{"userId", "channelExt", "session"}) {
            Field f = KingClient.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(KingClient.getInstance(), null);
        }
        DmmGamesStoreSdk.setPaymentResponseCode("cancel");
        KingServer.start();
        usePlugin(plugin);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Gives the SDK the config with its Plugin set to the given class (null: none). */
    public static void usePlugin(String plugin) throws IOException {
        Properties p = PropertiesUtil.getProperties(RuntimeEnvironment.getApplication(), "king_sdk_config");
        if (plugin == null) {
            p.remove("Plugin");
        } else {
            p.setProperty("Plugin", plugin);
        }
        KingSdk.getInstance().setSdkManifest(p);
    }

    /** A listener that keeps the first reply. */
    public static class Reply<T> implements KingSdkListener<T> {
        public volatile int code = -1;
        public volatile T result;

        @Override
        public void callback(int code, T result) {
            this.result = result;
            this.code = code;
        }

        public Reply<T> await() throws InterruptedException {
            Wait.until(() -> code != -1);
            return this;
        }
    }

}
