/*
 * Coroutine dispatcher that forwards dispatch, dispatchYield, isDispatchNeeded and
 * limitedParallelism to whatever resolveDelegate picks. While the atomically updated flag b equals
 * 1, as the constructor sets it, that is Dispatchers.b; otherwise it is the wrapped delegate. No
 * method of this class changes the flag, so switching to the delegate needs a write through the
 * public updater.
 */
package ezpm.dispatcher;

import app.coroutine.CoroutineDispatcher;
import ezpm.coroutines.Dispatchers;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public final class DeferredDispatcher extends CoroutineDispatcher {

    /**
     * newUpdater requires a volatile int field named exactly "b", and renaming or retyping it
     * makes class initialization throw.
     */
    public static final AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(DeferredDispatcher.class, "b");

    public final CoroutineDispatcher delegate;

    // accessed by name through the updater
    public volatile int b;

    public DeferredDispatcher(CoroutineDispatcher coroutineDispatcher) {
        this.delegate = coroutineDispatcher;
        this.b = 1;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        resolveDelegate().dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        resolveDelegate().dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return resolveDelegate().isDispatchNeeded(coroutineContext);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i, String str) {
        return resolveDelegate().limitedParallelism(i, str);
    }

    @Override
    public final String toString() {
        // Names the wrapped delegate even while calls are being sent to Dispatchers.b.
        return "DeferredDispatchCoroutineDispatcher(delegate=" + this.delegate + ")";
    }

    public final CoroutineDispatcher resolveDelegate() {
        // The flag is read on every call, so a change takes effect at the next dispatch.
        if (DeferredDispatcher.updater.get(this) == 1) {
            return Dispatchers.b;
        }
        return this.delegate;
    }
}
