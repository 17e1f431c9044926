/*
 * Callable that picks a shared scheduler singleton by id; Schedulers2 passes instances of it to
 * RxJavaPlugins as init suppliers.
 */
package app.rx.schedule;

import java.util.concurrent.Callable;

public final class SchedulerSupplier implements Callable {
    public final int id;

    public SchedulerSupplier(int id) {
        this.id = id;
    }

    /**
     * Maps 0 to single, 1 to computation, 2 to io and 3 to new-thread, matching Schedulers2; any
     * other id returns null.
     */
    public Object call() {
        switch(this.id) {
            case 0:
                return SingleSchedulerHolder.single;
            case 1:
                return TrampolineHolder.INSTANCE;
            case 2:
                return ImmediateHolder.INSTANCE;
            case 3:
                return NewThreadHolder.INSTANCE;
            default:
                return null;
        }
    }
}
