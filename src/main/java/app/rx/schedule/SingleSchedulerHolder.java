/*
 * Holds one shared SingleScheduler, created when this class is first initialized.
 */
package app.rx.schedule;

public abstract class SingleSchedulerHolder {
    public final static io.reactivex.internal.schedulers.SingleScheduler single = new io.reactivex.internal.schedulers.SingleScheduler();
}
