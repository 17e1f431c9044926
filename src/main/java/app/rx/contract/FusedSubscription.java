package app.rx.contract;

import io.reactivex.disposables.Disposable;
/**
 * Internal fused subscription contract.
 */
public interface FusedSubscription extends QueueFuseable, Disposable {
}
