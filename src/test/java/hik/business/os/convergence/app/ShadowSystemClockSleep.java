package hik.business.os.convergence.app;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * On a device SystemClock.sleep on a background thread waits in real time; Robolectric's paused
 * clock returns at once and moves the test's clock on instead, so a background loop that sleeps
 * (the user log's stream-file watch, started at the app's start) spins and races the clock of
 * every test ahead. Here a background thread really sleeps; the test's own thread keeps
 * Robolectric's clock.
 */
@Implements(SystemClock.class)
public class ShadowSystemClockSleep extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long end = System.nanoTime() + millis * 1_000_000L;
        boolean interrupted = false;
        for (long left = millis; left > 0; left = (end - System.nanoTime()) / 1_000_000L) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
