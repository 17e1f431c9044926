package app.rx.contract;

/**
 * Internal queue view.
 */
public interface QueueView extends SimpleQueue {
}
