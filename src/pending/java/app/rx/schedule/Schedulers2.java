package app.rx.schedule;

import ezpm.scheduling.ImmediateScheduler;
import app.reactive.Scheduler2;
import ezpm.reflect2.LoggerFactory;

public abstract class Schedulers2 {
    /**
     * Ids select holders: 3 NewThreadHolder, 0 SingleSchedulerHolder, 1 TrampolineHolder, 2
     * ImmediateHolder.
     */
    public static final Scheduler2 newThread = LoggerFactory.initScheduler(new SchedulerSupplier(3));
    public static final Scheduler2 single = LoggerFactory.initScheduler(new SchedulerSupplier(0));
    public static final Scheduler2 computation = LoggerFactory.initScheduler(new SchedulerSupplier(1));
    public static final Scheduler2 io = LoggerFactory.initScheduler(new SchedulerSupplier(2));
    public static final ImmediateScheduler immediate = ImmediateScheduler.INSTANCE;
}
