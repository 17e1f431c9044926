/*
 * Saves and restores per-thread state for a coroutine context in pairs, where updateThreadContext2
 * returns a state that restoreThreadContext2 later takes with the same context. A fold count of 0
 * yields the NO_THREAD_ELEMENTS marker, and any other count builds a ThreadContextState through
 * updateFold. A non-Int result is cast to e2, and its updateThreadContext result is returned.
 */
package ezpm.coroutine.channel

import ezpm.aichat3.FunctionDispatcher
import device.mapper.ConfigResultFunction
import app.coroutine.e2
import kotlin.coroutines.CoroutineContext

@JvmField
val NO_THREAD_ELEMENTS = ConfigResultFunction("NO_THREAD_ELEMENTS", 4)

@JvmField
val countAllFold = FunctionDispatcher(0x0013)


@JvmField
val restoreFold = FunctionDispatcher(0x0014)


@JvmField
val updateFold = FunctionDispatcher(0x0015)

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext2(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadContextState) {
        val size = oldState.c.size
        // Entries are restored from the highest index down to 0.
        for (i in size - 1 downTo 0) {
            oldState.c[i]!!.restoreThreadContext(context, oldState.b[i])
        }
    } else {
        (context.fold(null, restoreFold) as e2<Any?>).restoreThreadContext(context, oldState)
    }
}

fun countAll(context: CoroutineContext): Any {
    return context.fold(0, countAllFold)!!
}

@Suppress("UNCHECKED_CAST")
fun updateThreadContext2(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is reused as the count or element, which skips the fold over the
    // context.
    val countOrElement = oldState ?: countAll(context)
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadContextState(countOrElement, context), updateFold)
        else -> (countOrElement as e2<Any?>).updateThreadContext(context)
    }
}
