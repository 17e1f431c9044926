/*
 * Answers the basicInfo JS call with the server address from the common service, minus one
 * trailing slash.
 */
package app.jsbridge

import ezpm.service.ServiceLocator
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.CommonService

object BasicUtilJsBridge {

    /**
     * Resolved from ServiceLocator on first use, then reused.
     */
    private val commonService by lazy { ServiceLocator.getService(CommonService::class.java) }
    @JsFunction("hpcBasicUtil_basicInfo")
    fun basicInfo(invoker: JsInvoker) {
        val baseServER = commonService.getServerAddress()
        val map = mapOf(
            "server" to if (baseServER.endsWith("/")) {
                baseServER.substring(0, baseServER.length - 1)
            } else {
                baseServER
            }
        )
        invoker.receiveMessage(map)
    }
}
