/*
 * Combines coroutine contexts for a scope and finds a tracking frame in a continuation's caller
 * chain. mergeContexts runs the fold steps of DefinitionFactory indices 0 to 2, and
 * newCoroutineContext adds a default interceptor when the merged result has none.
 * findContextElementFrame climbs CoroutineStackFrame callers and stores the context on the first
 * ContextTrackingFrame.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.DispatchedCoroutine

fun mergeContexts(context: CoroutineContext, receiver: CoroutineContext, b: Boolean): CoroutineContext {
    // Index 0 returns the accumulator unchanged, so each check yields its false seed.
    val contextHasCopyable = context.fold<Any?>(false, DefinitionFactory(0)) as Boolean
    val receiverHasCopyable = receiver.fold<Any?>(false, DefinitionFactory(0)) as Boolean

    if (!contextHasCopyable && !receiverHasCopyable) {
        // Plain plus: receiver elements replace context elements sharing a key.
        return context + receiver
    }
    var leftover = receiver
    val merged = context.fold<Any?>(EmptyCoroutineContext, DefinitionFactory(1)) as CoroutineContext
    if (receiverHasCopyable) {
        leftover = leftover.fold<Any?>(EmptyCoroutineContext, DefinitionFactory(2)) as CoroutineContext
    }
    // Receiver elements are added last, so they win key clashes, as in the fast path.
    return merged + leftover
}

fun newCoroutineContext(coroutineScope: CoroutineContextOwner, c: CoroutineContext): CoroutineContext {
    val context = coroutineScope.coroutineContext
    val merged = mergeContexts(context, c, true)
    val holder = CoroutineDispatchers.holder
    // Adds holder only when no ContinuationInterceptor is present; the identity check avoids
    // adding holder to itself.
    return if (merged !== holder && merged[ContinuationInterceptor] == null) merged + holder else merged
}

fun Continuation<*>.findContextElementFrame(context: CoroutineContext, threadContextElementAsString: Any?): ContextTrackingFrame? {
    if (this !is CoroutineStackFrame) return null
    if (context[ContextTrackingMarker.key] == null) return null

    // Walk up the caller frames until a tracking frame is found; a dispatched coroutine ends the search.
    var frame: CoroutineStackFrame = this
    var found: ContextTrackingFrame? = null
    // The start frame itself is never tested, because the first check is on its caller; a null
    // callerFrame ends the walk with null.
    while (frame !is DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is ContextTrackingFrame) {
            found = frame
            break
        }
    }
    found?.saveContext(context, threadContextElementAsString)
    return found
}
