package app.rx.contract;

import ezpm.reactive.Subscription;

/**
 * Internal fuseable subscription contract.
 */
public interface FuseableSubscription extends QueueFuseable, Subscription {

}
