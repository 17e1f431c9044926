/*
 * Fetches the device model or site model for a siteId and returns each as a Map to the page
 * through ResponseCallback types 0 and 1.
 */
package app.jsbridge

import ezpm.service.ServiceLocator
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.SiteFunctionService
import org.json.JSONObject

object SiteJsBridge {
    @JsFunction("alarm_getCurDeviceInfo")
    fun fetchDeviceModel(data: JSONObject?, invoker: JsInvoker) {
        // Null data or a missing siteId becomes an empty id, which is still sent to the service.
        val dataId = data?.optString("siteId", "") ?: ""
        siteService.fetchSiteDeviceModel(dataId, ResponseCallback(invoker, 0))
    }

    @JsFunction("alarm_getCurSiteInfo")
    fun fetchSiteModel(data: JSONObject?, invoker: JsInvoker) {
        val dataId = data?.optString("siteId", "") ?: ""
        siteService.fetchSiteModel(
            dataId,
            ResponseCallback(invoker, 1)
        )
    }

    private val siteService by lazy { ServiceLocator.getService(SiteFunctionService::class.java) }
}
