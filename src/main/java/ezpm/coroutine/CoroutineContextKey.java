/*
 * Marker key type for a coroutine context element, with no members.
 */
package ezpm.coroutine;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKey implements CoroutineContext.Key {
}
