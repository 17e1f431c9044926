/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer and Function, so one lambda can serve
 * as a subscribe callback or as a mapping step. Both accept and apply hand the item straight to
 * callback. Every when branch in both methods, including else, makes the same call, so callbackId
 * never changes the behaviour.
 */
package app.account.email

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class RxCallbackAdapter(
    private val callback: Function1<Any?, Any?>,
    private val callbackId: Int
) : Consumer<Any?>, Function<Any, Any?> {

    /**
     * Consumer side: the callback's return value is discarded.
     */
    override fun accept(t: Any?) {
        when (callbackId) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            5 -> callback.invoke(t)
            6 -> callback.invoke(t)
            7 -> callback.invoke(t)
            8 -> callback.invoke(t)
            9 -> callback.invoke(t)
            10 -> callback.invoke(t)
            11 -> callback.invoke(t)
            12 -> callback.invoke(t)
            13 -> callback.invoke(t)
            14 -> callback.invoke(t)
            15 -> callback.invoke(t)
            16 -> callback.invoke(t)
            17 -> callback.invoke(t)
            18 -> callback.invoke(t)
            19 -> callback.invoke(t)
            20 -> callback.invoke(t)
            21 -> callback.invoke(t)
            22 -> callback.invoke(t)
            23 -> callback.invoke(t)
            24 -> callback.invoke(t)
            25 -> callback.invoke(t)
            28 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }

    /**
     * Function side: the callback's return value becomes the mapped item.
     */
    override fun apply(t: Any): Any? {
        return when (callbackId) {
            26 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }
}
