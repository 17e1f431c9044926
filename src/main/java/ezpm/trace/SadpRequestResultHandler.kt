/*
 * Relays the outcome of a kind 0 command's action; result is cast to CachedNetCallback, so a
 * command of another kind throws ClassCastException here. Index 0 reports success with a null
 * exception, while other indexes require an APIException, and both paths then notify the
 * multi-command callback.
 */
package ezpm.trace

import ezpm.cache.CachedNetCallback
import ezpm.extdev.MultiCallback
import hik.pm.business.hppfoundation.error.APIException

class SadpRequestResultHandler(command: SadpNetCommand, callback: MultiCallback, index: Int) : Function1<Any?, Unit> {
    val command = command
    val callback = callback
    val index = index

    override fun invoke(p1: Any?) {
        when(index) {
            0 -> {
                val value = p1 as Boolean?
                (command.result as CachedNetCallback).onError2(command, null)
                callback.onCmdFinished(command, null)
            }
            else -> {
                val exception = p1 as APIException
                (command.result as CachedNetCallback).onError2(command, exception)
                callback.onCmdFinished(command, exception)
            }
        }
    }
}
