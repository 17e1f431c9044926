/*
 * Receiver callbacks for items, an error or completion, plus the Subscription.
 */
package ezpm.reactive;

public interface Subscriber {
    void onNext(Object item);
    void onError(Throwable error);
    void onComplete();
    void onSubscribe(Subscription subscription);
}
