/*
 * Forwards a SadpNetCommand result to its result listener and then to the MultiCallback. Mode 0
 * expects a Boolean and reports a null error. Other modes expect an APIException, and any other
 * Throwable fails the cast.
 */
package ezpm.trace

import ezpm.extdev.MultiCallback
import hik.pm.business.hppfoundation.error.APIException

class StatusResultHandler(
    val task: SadpNetCommand,
    val callback: MultiCallback,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val flag = value as Boolean
                task.result.onError2(task, null)
                callback.onCmdFinished(task, null)
            }
            else -> {
                val e1 = value as Throwable
                val e2 = e1 as APIException
                task.result.onError2(task, e2)
                callback.onCmdFinished(task, e2)
            }
        }
    }
}
