/*
 * Public handles to the standard RxJava schedulers. Each one is obtained through RxJavaPlugins
 * from a SchedulerSupplier, so any init hooks installed there can replace it.
 */
package app.rx.schedule;

import ezpm.scheduling.ImmediateScheduler;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Schedulers2 {
    /**
     * Each id given here must match the SchedulerSupplier switch, or another holder's scheduler
     * comes back.
     */
    public static final Scheduler newThread = RxJavaPlugins.initNewThreadScheduler(new SchedulerSupplier(3));
    public static final Scheduler single = RxJavaPlugins.initSingleScheduler(new SchedulerSupplier(0));
    public static final Scheduler computation = RxJavaPlugins.initComputationScheduler(new SchedulerSupplier(1));
    public static final Scheduler io = RxJavaPlugins.initIoScheduler(new SchedulerSupplier(2));
    public static final ImmediateScheduler immediate = ImmediateScheduler.INSTANCE;
}
