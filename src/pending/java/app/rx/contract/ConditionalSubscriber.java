/*
 * Subscriber contract that adds tryOnNext, which takes one item and returns a boolean.
 */
package app.rx.contract;

/**
 * Internal conditional subscriber.
 */
public interface ConditionalSubscriber extends ezpm.download3.Subscriber {
    boolean tryOnNext(Object item);
}
