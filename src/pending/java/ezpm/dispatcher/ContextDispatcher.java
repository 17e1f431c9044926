/*
 * Subclass of BaseContextDispatcher that only passes its coroutine context to the superclass
 * constructor.
 */
package ezpm.dispatcher;

import kotlin.coroutines.CoroutineContext;

public final class ContextDispatcher extends BaseContextDispatcher {
    public ContextDispatcher(CoroutineContext coroutineContext) {
        super(coroutineContext);
    }
}
