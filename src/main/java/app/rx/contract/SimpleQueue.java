package app.rx.contract;

/**
 * Internal queue contract.
 *
 * <p>Queue storage with polling.</p>
 */
public interface SimpleQueue {
    /**
     * The boolean result tells the caller whether the item was stored.
     */
    boolean offer(Object item);

    Object poll();

    boolean isEmpty();

    void clear();
}
