/*
 * Runs one queued device ISAPI request. It reads its fields from the params map and passes them to
 * CommonService.requestDeviceIsapi with a ResultWrapper, which answers Flutter and removes this
 * task from HpcFlutterChannel.requestQueue.
 */
package ezpm.channel

import ezpm.service.ServiceLocator
import hik.business.os.convergence.pro_flutter.arouter.CommonService
import io.flutter.plugin.common.MethodChannel

class IsapiRequestTask(
    private val result: MethodChannel.Result,
    private val params: Any?
) : Runnable {
    override fun run() {
        val params = params
        if (params is Map<*, *>) {
            "${params}".toString()

            val method = params["method"]
            val uri = params["uri"] as String
            val jsonBody = params["param"] as? String
            val deviceSerial = params["deviceSerial"] as String
            val siteId = params["siteId"] as String
            // A missing isXML counts as false. A missing method is still sent, as the text "null".
            val isXML = params["isXML"] as? Boolean ?: false
            (ServiceLocator.getService(CommonService::class.java) as CommonService).requestDeviceIsapi(
                uri, "$method", jsonBody, deviceSerial, siteId,
                isXML, ResultWrapper(result, this@IsapiRequestTask)
            )
        } else {
            // Without a map no request starts, so the task leaves the queue here and result stays
            // unanswered.
            HpcFlutterChannel.requestQueue.remove(this)
        }
    }
}
