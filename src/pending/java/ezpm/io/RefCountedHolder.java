package ezpm.io;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class RefCountedHolder extends SharedResource {
    // Updates the field "b" by name via reflection, so the field keeps that name.
    public static final AtomicIntegerFieldUpdater<RefCountedHolder> refCountUpdater = AtomicIntegerFieldUpdater.newUpdater(RefCountedHolder.class, "b");
    /**
     * The updater requires a volatile int field, so changing its type or modifier fails when the
     * class initializes.
     */
    public volatile int b;
}
