package ezpm.cache

import ezpm.refresh.ActionDispatcher
import ezpm.apconfig.ResultHandler2
import app.log.Logger2
import ezpm.trace.ErrorCallback
import ezpm.trace.SadpTaskBase
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The completion callback of a SADP network command.
 */
class CachedNetCallback : ErrorCallback {
    val startTime: Long
    val target: Any?
    val callback: Any?

    // The size-bounded memory cache role (a constructor over the weak cache, and set()): coil's own
    // strong memory cache, merged here by R8; only coil's lambdas built it, none from the program.

    constructor(target: SADPDeviceModel?, startTime: Long, callback: ResultHandler2?) {
        // target is the device and callback the result handler.
        this.target = target
        this.startTime = startTime
        this.callback = callback
    }

    override fun onError2(cmd: SadpTaskBase?, e: APIException?) {
        val cb = callback as ResultHandler2
        Logger2.debug("modifyNetConfig", "ModifyNetCmd end:" + (target as SADPDeviceModel).serialNo)
        ActionDispatcher.dispatch(20)
        val endTime = System.currentTimeMillis()
        Logger2.debug("getDevicePassword", "当前所处线程 " + Thread.currentThread() + "耗时 " + (endTime - startTime))
        var retryLoginTime = -1
        var surplusLockTime = -1
        if (e != null) {
            val exMessage = e.exMessage
            // Only the first entry is read: its key is parsed as retryLoginTime and its value cast
            // to Int. A non-numeric key throws NumberFormatException. Both stay -1 when no entry
            // exists.
            if (exMessage != null && exMessage.isNotEmpty()) {
                val iterator = exMessage.keys.iterator()
                if (iterator.hasNext()) {
                    val firstKey = iterator.next()
                    retryLoginTime = Integer.parseInt(firstKey)
                    surplusLockTime = exMessage[firstKey] as Int
                }
            }
            // 将exception转成业务code与业务message
            val es = ErrorMapper.toErrorInfo(e)
            val bundle = HashMap<String?, Any?>()
            bundle["success"] = false
            bundle["errorCode"] = es.errorCodeString
            bundle["message"] = es.errorMessage
            // errorDetail is always present on failure; -1 means the exception carried no values.
            bundle["errorDetail"] = mapOf(Pair("retryLoginTime", retryLoginTime), Pair("surplusLockTime", surplusLockTime))
            cb.invoke(bundle)
        } else {
            // A null exception is reported as success.
            cb.invoke(mapOf(Pair("success", true)))
        }
    }
}
