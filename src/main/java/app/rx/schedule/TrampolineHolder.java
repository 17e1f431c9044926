/*
 * Holds one shared ComputationScheduler, created when this class is first initialized.
 */
package app.rx.schedule;

import io.reactivex.internal.schedulers.ComputationScheduler;

public abstract class TrampolineHolder {
    public final static ComputationScheduler INSTANCE = new ComputationScheduler();
}
