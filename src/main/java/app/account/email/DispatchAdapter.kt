/*
 * Wraps one stored Kotlin function so that it can serve as both an RxJava Function and an RxJava
 * Consumer. The kind code picks which type the function is cast to before the call. accept calls
 * it only for its side effect, and apply returns its result. The kind must match the function's
 * real type, or the cast throws ClassCastException.
 */
package app.account.email

import ezpm.dispatch22.DispatchFunction
import app.functions.MappingFunction
import ezpm.lambdas.LambdaDispatcher
import app.ui.listeners.PinCodeClickAction

class DispatchAdapter(
    val function: Function1<*, *>,
    val kind: Int
) : io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any?> {
    /**
     * Kinds 0, 7, 9, 10 and 17 and up reach else, which casts to PinCodeClickAction and throws
     * NullPointerException on a null t because of the !!.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> (function as (Any?) -> Any?)(t)
            2 -> (function as (Any?) -> Any?)(t)
            3 -> (function as (Any?) -> Any?)(t)
            4 -> (function as (Any?) -> Any?)(t)
            5 -> (function as (Any?) -> Any?)(t)
            6 -> (function as (Any?) -> Any?)(t)
            8 -> (function as MappingFunction)(t)
            11 -> (function as (Any?) -> Any?)(t)
            12 -> (function as (Any?) -> Any?)(t)
            13 -> (function as (Any?) -> Any?)(t)
            14 -> (function as (Any?) -> Any?)(t)
            15 -> (function as MappingFunction)(t)
            16 -> (function as DispatchFunction)(t)
            else -> (function as PinCodeClickAction)(t!!)
        }
    }

    /**
     * Kinds 1–6, 8, 11–17 and any value not listed fall to else and are cast to LambdaDispatcher.
     */
    override fun apply(arg: Any): Any? = when (kind) {
        0 -> (function as MappingFunction)(arg)
        7 -> (function as MappingFunction)(arg)
        9 -> (function as DispatchFunction)(arg)
        10 -> (function as MappingFunction)(arg)
        18 -> (function as LambdaDispatcher)(arg)
        19 -> (function as MappingFunction)(arg)
        20 -> (function as MappingFunction)(arg)
        21 -> (function as MappingFunction)(arg)
        // Kinds 22, 24 and 27 drop the call's result and always return true.
        22 -> {
            (function as MappingFunction)(arg)
            true
        }
        23 -> (function as MappingFunction)(arg)
        24 -> {
            (function as LambdaDispatcher)(arg)
            true
        }
        25 -> (function as LambdaDispatcher)(arg)
        26 -> (function as LambdaDispatcher)(arg)
        27 -> {
            (function as LambdaDispatcher)(arg)
            true
        }
        28 -> (function as LambdaDispatcher)(arg)
        else -> (function as LambdaDispatcher)(arg)
    }
}
