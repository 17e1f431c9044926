package app.functional;

public interface Cancellable {
    /**
     * CancelBridge implements this to forward cancellation to a coroutine.
     */
    void cancel();
}
