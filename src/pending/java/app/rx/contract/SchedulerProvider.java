package app.rx.contract;

/**
 * Internal scheduler provider.
 */
public interface SchedulerProvider {
    /**
     * Despite its name, the returned type is a Single, not a scheduler.
     */
    ezpm.download3.Single scheduler();
}
