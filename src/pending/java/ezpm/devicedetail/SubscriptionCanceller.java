package ezpm.devicedetail;

import app.coroutine.Job;
import ezpm.functional.kSubscription;

/**
 * Adapts a coroutine Job to kSubscription; cancel passes no cause.
 */
public final class SubscriptionCanceller implements kSubscription {

    public final Job subscription;

    public SubscriptionCanceller(Job job) {
        this.subscription = job;
    }

    @Override
    public final void cancel() {
        this.subscription.cancel(null);
    }
}
