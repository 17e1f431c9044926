/*
 * Reports the result of a network-config change to the caller and logs when the command ends and
 * how long it took since startTime. Failures carry ErrorMapper's code and message plus an
 * errorDetail map built from the first entry of the exception's exMessage.
 */
package hik.business.os.convergence.feature.device.config.impl

import app.log.Logger2 as LogUtils2
import hik.business.os.convergence.feature.device.config.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.server.ActivityChannelHandler
import hik.business.os.convergence.feature.device.config.server.sadp.SADPCallback
import hik.business.os.convergence.feature.device.config.server.sadp.SADPCommand
import hik.business.os.convergence.manager.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper

class ModifyNetConfigCallback(private val model: SADPDeviceModel, private val startTime: Long,
                              private val callback: (Map<String, Any>) -> Unit) : SADPCallback {
    override fun onResult(cmd: SADPCommand, e: APIException?) {
        LogUtils2.log("modifyNetConfig", "ModifyNetCmd end:${model.serialNo}")
        ActivityChannelHandler.refreshLogTime(20)
        val endTime = System.currentTimeMillis()
        // The elapsed time covers everything since modifyNetConfig took startTime, including JSON
        // parsing and waiting in the command queue.
        LogUtils2.log("getDevicePassword", "当前所处线程 ${Thread.currentThread()}" + "耗时 ${endTime - startTime}")
        e?.let {
            // Both stay -1 when exMessage is null or empty, so errorDetail then reads
            // retryLoginTime -1 and surplusLockTime -1.
            var keys = -1
            var values = -1
            val map = it.exMessage
            // Only the first entry is read: retry count as key, lock time as value
            if (map?.isNotEmpty() == true) {
                for (key in map.keys) {
                    // A first entry whose key converts to 3 and whose value is 60 yields
                    // retryLoginTime 3 and surplusLockTime 60; break stops after that entry.
                    keys = key.toInt()
                    values = map.get(key) as Int
                    break
                }
            }
            ErrorMapper.toErrorInfo(it).apply {
                callback(
                    mapOf(
                        Pair("success", false),
                        Pair("errorCode", errorCodeString),
                        Pair("message", errorMessage),
                        Pair("errorDetail",
                            mapOf<String, Int>(Pair("retryLoginTime", keys), Pair("surplusLockTime", values)))
                    ) as Map<String, Any>
                )
            }
        } ?: kotlin.run {
            callback(mapOf(Pair("success", true)))
        }
    }
}
