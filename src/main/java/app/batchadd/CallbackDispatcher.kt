package app.batchadd

import io.reactivex.functions.Consumer

/**
 * The consumers handed to an Rx subscribe: 26 takes the value, 27 the error, each handing it to
 * the wrapped function.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            26, 27 -> (target as Function1<Any?, *>).invoke(value)
            else -> throw IllegalStateException("CallbackDispatcher kind $kind")
        }
    }
}
