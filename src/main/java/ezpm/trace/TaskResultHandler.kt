/*
 * Delivers a SadpSearchTask outcome to the task's listener and then the MultiCallback. Mode 0
 * casts the value to Boolean and passes null. Other modes cast it to APIException, and listener
 * must already be set.
 */
package ezpm.trace

import ezpm.extdev.MultiCallback
import hik.pm.business.hppfoundation.error.APIException

class TaskResultHandler(
    val task: SadpSearchTask,
    val callback: MultiCallback,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val flag = value as Boolean
                task.listener!!.onError2(task, null)
                callback.onCmdFinished(task, null)
            }
            else -> {
                val e = value as Throwable
                val e1 = e as APIException
                task.listener!!.onError2(task, e1)
                callback.onCmdFinished(task, e1)
            }
        }
    }
}
