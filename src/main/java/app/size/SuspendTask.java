/*
 * Single-method interface for a task run as a Kotlin suspend call through an explicit
 * Continuation.
 */
package app.size;

import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object execute(Continuation continuation);
}
