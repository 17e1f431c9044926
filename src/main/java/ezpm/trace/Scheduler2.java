package ezpm.trace;

import app.util.CustomThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class Scheduler2 {
    // Single-thread scheduler for command watchdogs; cancelled tasks are removed from its queue.
    public static final ScheduledThreadPoolExecutor executor;

    static {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1,
                new CustomThreadFactory(4));
        // Without this, each cancelled watchdog would stay queued until its delay ran out.
        pool.setRemoveOnCancelPolicy(true);
        executor = pool;
    }
}
