/*
 * A coroutine-context key that wraps one ThreadLocal, and data-class equality makes keys over the
 * same ThreadLocal equal.
 */
package ezpm.coroutine.channel

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(@JvmField val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element>
