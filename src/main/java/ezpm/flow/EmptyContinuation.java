/*
 * A singleton Continuation that discards whatever it is resumed with and reports the empty
 * coroutine context. The instance field is created before emptyContext is assigned, which works
 * only because the constructor never reads that field.
 */
package ezpm.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {

    public static final EmptyContinuation instance = new EmptyContinuation();

    public static final EmptyCoroutineContext emptyContext;

    public EmptyContinuation() {
    }

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public final void resumeWith(Object obj) {
    }

    static {
        emptyContext = EmptyCoroutineContext.INSTANCE;
    }
}
