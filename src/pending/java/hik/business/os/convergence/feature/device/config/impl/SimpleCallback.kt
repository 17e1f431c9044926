/*
 * Maps a SADP result to success true, or to success false with the exception's message and its
 * cause's message as errorCode.
 */
package hik.business.os.convergence.feature.device.config.impl

import hik.business.os.convergence.feature.device.config.server.sadp.SADPCallback
import hik.business.os.convergence.feature.device.config.server.sadp.SADPCommand
import hik.business.os.convergence.manager.error.APIException

class SimpleCallback(private val callback: (Map<String, Any>) -> Unit) : SADPCallback {
    override fun onResult(cmd: SADPCommand, e: APIException?) {
        e?.let {
            callback(
                mapOf(
                    Pair("success", false),
                    Pair("message", "${it.message}"),
                    Pair("errorCode", "${it.cause?.message}")
                )
            )
        } ?: kotlin.run {
            callback(mapOf(Pair("success", true)))
        }
    }
}
