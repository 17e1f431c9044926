/*
 * Passes on-site events from the web page to the on-site service: a password change arrives as a
 * typed PasswordChange, a security-setting notice as raw JSON.
 */
package app.jsbridge

import ezpm.service.ServiceLocator
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.OnSiteService
import hik.hpc.webview.functions.PasswordChange
import org.json.JSONObject

object OnSiteJsBridge {
    @JsFunction("onsite_passwordChanged")
    fun passwordChanged(data: PasswordChange) {
        onSiteService.onPasswordChanged(data.deviceSerial, data.username, data.newPassword)
    }

    @JsFunction("onsite_securitySetNotification")
    fun securitySetNotification(data: JSONObject) {
        // getString throws JSONException if deviceSerial is missing, so no notice is sent.
        val hikDeviceSerial = data.getString("deviceSerial")
        onSiteService.onSecuritySetNotification(hikDeviceSerial)
    }

    private val onSiteService by lazy { ServiceLocator.getService(OnSiteService::class.java) }
}
