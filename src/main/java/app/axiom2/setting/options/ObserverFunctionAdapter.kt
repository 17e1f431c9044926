/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it, with
 * equality and hashing taken from the wrapped function.
 */
package app.axiom2.setting.options

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; adapters wrapping the same function are equal.
 */
class ObserverFunctionAdapter<T>(val function: Function1<T, Unit>): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Also equals any other Observer that is a FunctionAdapter wrapping an equal function, not
        // only instances of this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }
}
