/*
 * Reports a SadpNetCommand outcome to both the command's result listener and the MultiCallback.
 * Mode 0 reads the value as a Boolean and passes a null error. Any other mode casts the value to
 * APIException and passes it on.
 */
package ezpm.trace

import ezpm.extdev.MultiCallback
import hik.pm.business.hppfoundation.error.APIException

class RecoveryResultHandler(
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
