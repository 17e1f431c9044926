/*
 * Wraps continuation a, passing each result straight to it, but reports b as its context. Stack
 * inspection sees a as the caller frame, and this frame adds no stack trace element.
 */
package ezpm.uz0

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Continuation that forwards results to [a] and reports [b] as its context.
 */
class k(
    @JvmField val a: Continuation<Any?>,
    @JvmField val b: CoroutineContext
) : Continuation<Any?>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = a as? CoroutineStackFrame

    override val context: CoroutineContext
        get() = b

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<Any?>) = a.resumeWith(result)
}
