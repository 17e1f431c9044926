/*
 * Empty class that implements CoroutineContext.Key and has no members of its own.
 */
package engine;

import kotlin.coroutines.CoroutineContext;

public final class EngineContextKey implements CoroutineContext.Key {
}
