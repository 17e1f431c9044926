/*
 * Supplies a coroutine context element that the coroutine machinery looks up as the exception
 * handler for uncaught exceptions. It keeps the image loader passed in for use inside
 * handleException.
 */
package ezpm.coil.util;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoilExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final coil.b imageLoader;

    public CoilExceptionHandler(coil.b imageLoader) {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its handler.
        super(CoroutineExceptionHandler.Key);
        this.imageLoader = imageLoader;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The exception itself is not handled any further.
        this.imageLoader.getClass();
    }
}
