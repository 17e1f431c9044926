/*
 * A resolver that forwards a future, a scheduled executor, a value, a cancel-on-timeout flag and a
 * timeout in milliseconds to Futures.a, together with the adapter's completer. All of these are
 * captured at construction, and it returns that call's result.
 */
package ezpm.futures;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

public final class TimeoutResolver implements CallbackToFutureAdapter.Resolver {
    public final ListenableFuture future;
    public final ScheduledExecutorService executor;
    public final Object value;
    public final boolean cancelOnTimeout;
    public final long timeoutMillis;

    /**
     * The parameter order here is timeout, executor, value, flag, future. The Futures.a call takes
     * future, executor, value, flag, timeout, so keep the two in step when editing.
     */
    public TimeoutResolver(long timeoutMillis,ScheduledExecutorService executor,Object value,boolean cancelOnTimeout,ListenableFuture future) {
        this.future = future;
        this.executor = executor;
        this.value = value;
        this.cancelOnTimeout = cancelOnTimeout;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Copying the fields into locals changes nothing; the values reach Futures.a exactly as
        // stored.
        boolean cancelOnTimeout = this.cancelOnTimeout;
        long timeoutMillis = this.timeoutMillis;
        ListenableFuture future = this.future;
        return Futures.a(future, executor, this.value, cancelOnTimeout, timeoutMillis, completer);
    }
}
