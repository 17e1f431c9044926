/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same lambda count as the same observer.
 */
package hik.business.os.convergence.component.mvx

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 合并的observer
 */
class CombineLiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

	override fun onChanged(t: Any?) {
		function(t)
	}

	override fun equals(other: Any?): Boolean {
		if (other is Observer<*> && other is FunctionAdapter) {
			// Any observer that also exposes a function delegate compares equal when the delegates
			// match.
			return getFunctionDelegate() == other.getFunctionDelegate()
		}
		return false
	}

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}
}
