package app.rx.contract;

import ezpm.disposables.Disposable;

/**
 * Internal fused subscription contract.
 */
public interface FusedSubscription extends QueueFuseable, Disposable {
}
