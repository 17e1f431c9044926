package app.gms.api;

import android.os.Looper;

import java.util.concurrent.Executor;

import app.core.TaskWrapper;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.concurrent.HandlerExecutor;

/**
 * Holds a listener, the executor used to notify it and a key made of the
 * listener and a tag.
 */
public final class ListenerHolder<L> {

    public final Executor executor;
    public volatile L listener;
    public volatile ListenerKey key;

    /**
     * Both fields are volatile so a clear on one thread is seen by the executor's thread.
     */
    public final void clear() {
        listener = null;
        key = null;
    }

    /**
     * The callback runs later on the executor, and clear() may have run by then.
     */
    public final void notifyAsync(final ListenerCallback<? super L> callback) {
        executor.execute(new TaskWrapper(14, this, false, callback));
    }

    /**
     * Notifications go through a HandlerExecutor bound to the given looper.
     */
    public ListenerHolder(Looper looper, L listener, String tag) {
        this.executor = new HandlerExecutor(looper);
        Preconditions.checkNotNull(listener, "Listener must not be null");
        this.listener = listener;
        Preconditions.checkNotEmpty(tag);
        // The key uses this same listener instance, whose identity later lookups compare.
        this.key = new ListenerKey(listener, tag);
    }

    public ListenerHolder(L listener, String tag, Executor executor) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        this.executor = executor;
        Preconditions.checkNotNull(listener, "Listener must not be null");
        this.listener = listener;
        Preconditions.checkNotEmpty(tag);
        this.key = new ListenerKey(listener, tag);
    }
}
