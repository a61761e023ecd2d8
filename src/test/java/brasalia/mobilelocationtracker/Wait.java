package brasalia.mobilelocationtracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Runs the main looper for the app's delayed posts and its AsyncTasks' real background threads. */
public final class Wait {
    private Wait() {
    }

    public static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void until(BooleanSupplier done) {
        // a real wait, for the AsyncTasks and filters on background threads
        for (int tries = 0; !done.getAsBoolean() && tries < 1000; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
