/*
 * Answers the page's basic info request with a map holding the server address from CommonService.
 */
package hik.hpc.webview.functions

import ezpm.service.ServiceLocator as ServiceProvider
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.CommonService

object UtilFunctions {

    private val commonService by lazy { ServiceProvider.get(CommonService::class.java) }

    @JsFunction(value = "hpcBasicUtil_basicInfo")
    fun basicInfo(invoker: JsInvoker) {
        val oriServerAddress = commonService.getServerAddress()
        // Only one trailing slash is removed: "abc/" becomes "abc", "abc//" becomes "abc/", and an
        // empty string stays empty.
        val serverAddress = if (oriServerAddress.endsWith("/")) {
            oriServerAddress.substring(0, oriServerAddress.length - 1)
        } else {
            oriServerAddress
        }
        invoker.receiveMessage(
            mapOf(
                "server" to serverAddress
            )
        )
    }
}
