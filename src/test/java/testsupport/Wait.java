package testsupport;

import android.os.Looper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Waiting in tests for work that other threads (the game-server stand-in's answers) hand to the main looper. */
public final class Wait {
    private Wait() {
    }

    /** Runs the main looper's due work until the condition holds, for up to 5 s; fails if it never does. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        until(condition, () -> "timed out");
    }

    /** As {@link #until(BooleanSupplier)}, failing with the given message. */
    public static void until(BooleanSupplier condition, Supplier<String> failure) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError(failure.get());
        }
    }
}
