package ezpm.trace

import ezpm.extdev.MultiCallback
import hik.pm.business.hppfoundation.error.APIException

/**
 * Ends a SadpRefreshTask: mode 0 takes the Boolean of a finished refresh, any other mode the error
 * it failed with. The task's listener hears first, then the command queue.
 */
class RefreshResultHandler(
    val task: SadpRefreshTask,
    val callback: MultiCallback,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Success is reported as a null error; the Boolean itself is not passed on.
                val flag = value as Boolean
                task.listener!!.onError2(task, null)
                callback.onCmdFinished(task, null)
            }
            else -> {
                // The error must be an APIException, or the cast throws.
                val e1 = value as Throwable as APIException
                task.listener!!.onError2(task, e1)
                callback.onCmdFinished(task, e1)
            }
        }
    }
}
