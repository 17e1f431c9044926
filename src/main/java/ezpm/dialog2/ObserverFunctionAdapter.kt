/*
 * Wraps a function as a LiveData Observer that hands each changed value to it.
 */
package ezpm.dialog2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter
constructor(
    private val function: (Any?) -> Any?,
    private val mode: Int
) : Observer<Any?>, FunctionAdapter {
  // Equality and hashCode come from the wrapped function, so two adapters around the same function
  // match each other.
  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter &&
          getFunctionDelegate() == other.getFunctionDelegate()

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(t: Any?) {
    function.invoke(t)
  }
}
