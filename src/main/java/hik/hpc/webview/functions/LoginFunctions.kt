/*
 * Handles login actions from the page through the lazily resolved MessageService. It covers
 * reporting an invalid session, returning login and installer info and switching the heartbeat.
 * The two info queries are marked ThreadMode.POST and answer at once through the JsInvoker.
 */
package hik.hpc.webview.functions

import ezpm.service.ServiceLocator as ServiceProvider
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import hik.hpc.webview.arouter.MessageService
import org.json.JSONObject

object LoginFunctions {

    private val service by lazy { ServiceProvider.get(MessageService::class.java) }

    @JsFunction(value = "hpcLogin_sessionInvalid")
    fun sessionInvalid() {
        service.onSessionInvalid()
    }

    @JsFunction(value = "hpcLogin_getLoginInfo", threadMode = ThreadMode.POST)
    fun loginInfo(json: JSONObject?, invoker: JsInvoker) {
        // When updateCallback names a JS function, later login info maps from the service are sent
        // to it unwrapped. An empty or absent name, or a null json, gives a null callback instead.
        val updateCallback = json?.optString("updateCallback", "") ?: ""
        val callback: ((Map<String, Any?>) -> Unit)? =
            if (updateCallback.isEmpty()) { null } else { map -> invoker.invokeActionWithoutWrap(updateCallback, map) }
        invoker.receiveMessage(service.getLoginInfo(callback))
    }

    @JsFunction(value = "hpcLogin_installerInfo", threadMode = ThreadMode.POST)
    fun installerInfo(invoker: JsInvoker) {
        invoker.receiveMessage(
            service.installerInfo()
        )
    }

    @JsFunction(value = "hpcLogin_heartbeat")
    fun heartbeatControl(data: JSONObject) {
        // getBoolean throws JSONException when enable is missing or not a boolean, so the service
        // is not called.
        val enable = data.getBoolean("enable")
        service.setHeartbeatEnabled(enable)
    }
}
