/*
 * Starts a suspending Function2 block when an RxJava emitter arrives and bridges its outcome back
 * through ObserverBridge. c serves Completable emitters and d serves Single emitters. Each method
 * builds the coroutine context, creates an ObserverBridge bound to the emitter and registers a
 * CancelBridge on the emitter. It then starts the block with that bridge as both receiver and
 * completion.
 */
package app.rx.bridge;

import app.coroutine.t0;
import app.coroutine.x;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.MaybeOnSubscribe;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

public final class SingleBridge implements CompletableOnSubscribe, MaybeOnSubscribe, SingleOnSubscribe {
    public SingleBridge(CoroutineContext context, Function2 function) {
        this.context = context;
        this.function = function;
    }

    @Override
    public void c(io.reactivex.CompletableEmitter cbOnError) {
        // The interceptor check below inspects the context returned by x.a.
        CoroutineContext newContext = x.a(EmptyCoroutineContext.INSTANCE, context, true);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = t0.a;
        // Without an interceptor in the context the default dispatcher is added
        CoroutineContext coroutineContext = newContext != dispatcher && newContext.get(ContinuationInterceptor.Key) == null
                ? newContext.plus(dispatcher) : newContext;
        // Index 0 makes ObserverBridge cast the emitter to CompletableEmitter, so any other
        // emitter kind would fail that cast.
        ObserverBridge coroutine = new ObserverBridge(coroutineContext, cbOnError, 0);
        // The cancellable is registered before the block starts, so disposing the emitter at any
        // later point reaches the bridge through CancelBridge.
        cbOnError.setCancellable(new CancelBridge(coroutine));
        CoroutineStart.DEFAULT.invoke(function, coroutine, coroutine);
    }

    @Override
    public void d(SingleEmitter cb) {
        CoroutineContext newContext = x.a(EmptyCoroutineContext.INSTANCE, context, true);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = t0.a;
        CoroutineContext coroutineContext = newContext != dispatcher && newContext.get(ContinuationInterceptor.Key) == null
                ? newContext.plus(dispatcher) : newContext;
        // Index 2 selects the Single branch in ObserverBridge.
        ObserverBridge coroutine = new ObserverBridge(coroutineContext, cb, 2);
        cb.setCancellable(new CancelBridge(coroutine));
        CoroutineStart.DEFAULT.invoke(function, coroutine, coroutine);
    }

    public final CoroutineContext context;
    public final Function2 function;
}
