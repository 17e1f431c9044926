package ezpm.devicedetail;

import io.reactivex.functions.Cancellable;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

/**
 * Adapts a coroutine Job to an Rx Cancellable; cancel passes no cause.
 */
public final class SubscriptionCanceller implements Cancellable {

    public final Job subscription;

    public SubscriptionCanceller(Job job) {
        this.subscription = job;
    }

    @Override
    public final void cancel() {
        this.subscription.cancel((CancellationException) null);
    }
}
