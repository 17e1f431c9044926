/*
 * Holds one shared NewThreadScheduler, created when this class is first initialized.
 */
package app.rx.schedule;

public abstract class NewThreadHolder {
    public final static io.reactivex.internal.schedulers.NewThreadScheduler INSTANCE = new io.reactivex.internal.schedulers.NewThreadScheduler();
}
