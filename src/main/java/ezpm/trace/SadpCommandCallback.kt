/*
 * Relays the outcome of a device query first to the command's listener and then to the
 * multi-command callback; index 0 reports success with a null exception, and any other index
 * passes on the APIException it receives.
 */
package ezpm.trace

import ezpm.extdev.MultiCallback
import hik.pm.business.hppfoundation.error.APIException

class SadpCommandCallback(command: SadpRequestCommand, callback: MultiCallback, index: Int) : Function1<Any?, Unit> {
    val command = command
    val callback = callback
    val index = index

    override fun invoke(p1: Any?) {
        when(index) {
            0 -> {
                val isEmpty = p1 as Boolean?
                command.listener.onError2(command, null)
                callback.onCmdFinished(command, null)
            }
            else -> {
                val t = p1 as APIException
                command.listener.onError2(command, t)
                callback.onCmdFinished(command, t)
            }
        }
    }
}
