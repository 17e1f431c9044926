/*
 * Queue contract that adds requestFusion, which takes and returns an int mode.
 */
package app.rx.contract;

/**
 * Internal queue-fused contract.
 */
public interface QueueFuseable extends SimpleQueue {
    public abstract int requestFusion(int mode);
}
