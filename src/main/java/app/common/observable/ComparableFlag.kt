/*
 * A Condition that holds while current equals expected; current can be reassigned to any value.
 */
package app.common.observable

import ezpm.callbacks2.DispatchFunction

class ComparableFlag (current: Boolean?,
                      val expected: Boolean?) : Condition {
    var current: Any? = current
    override fun value() = current == expected
    val listener = DispatchFunction(this@ComparableFlag, 11)
}
