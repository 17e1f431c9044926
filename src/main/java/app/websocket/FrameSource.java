/*
 * A coroutine scope whose readFrame is a suspend call, taking a Continuation in Java form.
 */
package app.websocket;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public interface FrameSource extends CoroutineScope {
    public abstract Object readFrame(Continuation continuation);
}
