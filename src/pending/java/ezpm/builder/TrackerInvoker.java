/*
 * Wraps an InvalidationTracker as a no-argument Kotlin function so that one of three
 * InvalidationTracker static helpers can run on it later.
 */
package ezpm.builder;

import androidx.room.InvalidationTracker;

import kotlin.jvm.functions.Function0;

public final class TrackerInvoker implements Function0 {
    public final int mode;
    public final InvalidationTracker tracker;

    public TrackerInvoker(InvalidationTracker tracker, int mode) {
        this.mode = mode;
        this.tracker = tracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 runs c, mode 1 runs a and every other value runs b, each given the same tracker.
        switch (mode) {
            case 0:
                return InvalidationTracker.c(this.tracker);
            case 1:
                return InvalidationTracker.a(this.tracker);
            default:
                return InvalidationTracker.b(this.tracker);
        }
    }
}
