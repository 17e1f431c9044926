package app.rx.contract;

/**
 * Internal flowable provider.
 */
public interface FlowableProvider {
    /**
     * The returned type is a download3 Flowable, shared by all callers.
     */
    ezpm.download3.Flowable flowable();
}
