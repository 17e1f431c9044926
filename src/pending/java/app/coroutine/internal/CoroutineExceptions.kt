package app.coroutine.internal

import ezpm.events.AuthEvent
import java.util.concurrent.CancellationException

internal object CoroutineExceptions {
    val PENDING: AuthEvent = AuthEvent()
    val CLAIMED: AuthEvent = AuthEvent()
    val DONE: AuthEvent = AuthEvent()
    val CLOSED: AuthEvent = AuthEvent()
    val EMPTY: AuthEvent = AuthEvent()

    // Walks the chain of cancellation causes and returns the first cause that is not a cancellation
    fun unwrapCancellation(cause: Throwable): Throwable {
        var c: Throwable? = cause
        while (c is CancellationException) {
            val cc = c
            // A cause that points to itself ends the walk and returns the original throwable.
            if (c == cc.cause) return cause
            c = c.cause
        }
        // If the chain ends in a cancellation with no cause, the original is returned.
        return c ?: cause
    }
}
