package app.rx.schedule;

import app.scheduling.TrampolineScheduler;

public abstract class TrampolineHolder {
    /**
     * Single shared instance, built when this class is first accessed.
     */
    public final static TrampolineScheduler INSTANCE = new TrampolineScheduler();
}
