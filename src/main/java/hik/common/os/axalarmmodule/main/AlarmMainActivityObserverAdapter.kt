/*
 * Wraps a one-argument function as an androidx Observer; equality and hashing follow the wrapped
 * function, so two adapters around the same function compare equal.
 */
package hik.common.os.axalarmmodule.main

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to [Observer]; instances are compared by the wrapped function.
 */
internal class AlarmMainActivityObserverAdapter (private val function: Function1<*, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * The unchecked cast means the wrapped function must accept whatever value is emitted, or a
     * ClassCastException follows.
     */
    override fun onChanged(t: Any?) {
        (function as Function1<Any?, Unit>)(t)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunctionDelegate = getFunctionDelegate()

        return if (other !is Observer<*> || other !is FunctionAdapter) false
        else thisFunctionDelegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
