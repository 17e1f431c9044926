package app.rx.schedule;

import app.scheduling.DirectScheduler;

public abstract class ImmediateHolder {
    /**
     * Single shared instance, built when this class is first accessed.
     */
    public final static DirectScheduler INSTANCE = new DirectScheduler();
}
