package app.rx.contract;

/**
 * Internal subscriber provider.
 */
public interface SubscriberProvider {
    /**
     * Despite its name, the returned type is an Observable, not a subscriber.
     */
    ezpm.download3.Observable subscriber();
}
