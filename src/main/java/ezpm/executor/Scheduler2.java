/*
 * Schedules work whose outcome resolves the future held by the given handler.
 */
package ezpm.executor;

import app.wifi.ui.ActivityErrorHandler;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler2 {
    ScheduledFuture schedule(ActivityErrorHandler errorHandler);
}
