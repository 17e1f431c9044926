package app.model;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Shared task holder; its callers build it in several forms. Written from its callers so far:
 * the (int) form, which RoamTestImpl keeps as its scheduleState (created by
 * RoamTestStreamHandler on the first listen with argument 1): a one-thread scheduler on which
 * scheduleNetworkChange posts the delayed network-change delivery, and the last such future.
 */
public final class DispatchTask {
    public final int kind;
    public final ScheduledThreadPoolExecutor executor;
    public Future future;

    public DispatchTask(int kind) {
        this.kind = kind;
        this.executor = new ScheduledThreadPoolExecutor(1);
    }
}
