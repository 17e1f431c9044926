/*
 * Reports the outcome of a SADP command to a callback that takes a map. Success sends only success
 * true. Failure sends success false plus the error code and message that ErrorMapper derives from
 * the exception.
 */
package hik.business.os.convergence.feature.device.config.impl

import hik.business.os.convergence.feature.device.config.server.ActivityChannelHandler
import hik.business.os.convergence.feature.device.config.server.sadp.SADPCallback
import hik.business.os.convergence.feature.device.config.server.sadp.SADPCommand
import hik.business.os.convergence.manager.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper

class AddDeviceCallback(private val callback: (Map<String, Any>) -> Unit) : SADPCallback {
    override fun onResult(cmd: SADPCommand, e: APIException?) {
        // This runs before either branch, so every result, success or failure, refreshes the log
        // time with 20.
        ActivityChannelHandler.refreshLogTime(20)
        e?.let {
            ErrorMapper.toErrorInfo(it).apply {
                callback(
                    mapOf(
                        Pair("success", false),
                        Pair("errorCode", errorCodeString),
                        Pair("message", errorMessage),
                    ) as Map<String, Any>
                )
            }
        } ?: kotlin.run {
            callback(mapOf(Pair("success", true)))
        }
    }
}
