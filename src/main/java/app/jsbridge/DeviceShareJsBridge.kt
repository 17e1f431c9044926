/*
 * Passes a web page's quick-share completion to the share service, using the deviceSerial from the
 * JSON payload.
 */
package app.jsbridge

import ezpm.service.ServiceLocator
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.HcMobileShareService
import org.json.JSONObject

object DeviceShareJsBridge {
    @JsFunction("nvs_matchDidDone")
    fun matchDidDone(data: JSONObject) {
        // getString throws JSONException when deviceSerial is missing, so the service is then not
        // called.
        val deviceSerial = data.getString("deviceSerial")
        shareService.onQuickShareFinished(deviceSerial)
    }

    private val shareService by lazy { ServiceLocator.getService(HcMobileShareService::class.java) }
}
