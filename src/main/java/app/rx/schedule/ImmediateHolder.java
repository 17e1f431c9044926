/*
 * Holds one shared IoScheduler, created when this class is first initialized.
 */
package app.rx.schedule;

import io.reactivex.internal.schedulers.IoScheduler;

public abstract class ImmediateHolder {
    public final static IoScheduler INSTANCE = new IoScheduler();
}
