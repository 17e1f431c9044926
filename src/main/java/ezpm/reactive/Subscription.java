/*
 * Handle a subscriber uses to request a count of items or cancel.
 */
package ezpm.reactive;

public interface Subscription {
    void request(long count);
    void cancel();
}
