/*
 * Guava cache removal listener that owns no logic of its own. Each onRemoval call passes the
 * notification to a RemovalListeners helper, together with the stored Executor and the wrapped
 * delegate listener.
 */
package ezpm.cache.removal;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

public final class ExecutingRemovalListener implements RemovalListener {
    public final Executor executor;
    public final RemovalListener delegate;

    public ExecutingRemovalListener(RemovalListener delegate, Executor executor) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public final void onRemoval(RemovalNotification notification) {
        RemovalListeners.b(this.executor, this.delegate, notification);
    }
}
