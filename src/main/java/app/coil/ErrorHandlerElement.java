/*
 * A coroutine context element whose key is supplied by the caller through the constructor;
 * handleException uses neither its context nor its exception argument.
 */
package app.coil;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** Coroutine exception handler that ignores every exception. */
public final class ErrorHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }

    public ErrorHandlerElement(CoroutineContext.Key key) {
        super(key);
    }
}
