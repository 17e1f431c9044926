/*
 * Forwards on-site device events from the page to the lazily resolved OnSiteService. A password
 * change arrives as a PasswordChange whose three fields pass straight through, and a security
 * notification carries only a device serial.
 */
package hik.hpc.webview.functions

import ezpm.service.ServiceLocator as ServiceProvider
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.OnSiteService
import org.json.JSONObject

object OnSiteFunctions {

    private val service by lazy { ServiceProvider.get(OnSiteService::class.java) }


    @JsFunction(value = "onsite_passwordChanged")
    fun passwordChanged(data: PasswordChange) {
        service.onPasswordChanged(
                data.deviceSerial,
                data.username,
                data.newPassword
        )
    }


    @JsFunction(value = "onsite_securitySetNotification")
    fun securitySetNotification(data: JSONObject) {
        // getString throws JSONException if deviceSerial is absent, before the service is reached.
        service.onSecuritySetNotification(data.getString("deviceSerial"))
    }
}
