package com.king.sdk;

import android.app.Activity;
import android.os.Looper;

import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;
import com.king.sdk.util.PropertiesUtil;
import com.platform.king.KingDefaultSdk;
import com.platform.king.dmm.KingClient;
import com.platform.king.dmm.KingDmmSdk;
import com.platform.king.dmm.widget.GameFloatWindowMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gameserver.KingServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        System.setProperty("king.appsdk.url", KingServer.start());
        Properties p = PropertiesUtil.getProperties(RuntimeEnvironment.getApplication(), "king_sdk_config");
        if (plugin == null) {
            p.remove("Plugin");
        } else {
            p.setProperty("Plugin", plugin);
        }
        KingSdk.getInstance().setSdkManifest(p);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs main-thread work until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A listener that keeps the first reply. */
    public static class Reply<T> implements KingSdkListener<T> {
        public volatile int code = -1;
        public volatile T result;
        private final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void callback(int code, T result) {
            this.code = code;
            this.result = result;
            done.countDown();
        }

        public Reply<T> await() throws InterruptedException {
            waitFor(() -> done.getCount() == 0);
            return this;
        }
    }

}
