/*
 * Pairs a coroutine context with a Throwable. Every CoroutineContext operation is forwarded to the
 * wrapped context, so get and fold never see the error. plus and minusKey return the inner
 * context's result, which is not an ErrorContext and so no longer carries the error.
 */
package ezpm.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ErrorContext implements CoroutineContext {

    public final CoroutineContext context;
    public final Throwable error;

    public ErrorContext(CoroutineContext coroutineContext, Throwable th) {
        this.context = coroutineContext;
        this.error = th;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return this.context.fold(obj, function2);
    }

    @Override
    public final Element get(Key key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }

}
