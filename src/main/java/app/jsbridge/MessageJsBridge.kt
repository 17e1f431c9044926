/*
 * Routes login-related web calls to the shared message service: switching the heartbeat, sending
 * installer and login info back to the page, and reporting an invalid session.
 */
package app.jsbridge

import ezpm.service.ServiceLocator
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import hik.hpc.webview.arouter.MessageService
import org.json.JSONObject

object MessageJsBridge {
    val messageService by lazy { ServiceLocator.getService(MessageService::class.java) }

    /**
     * @apiNote 通知底座心跳开关
     */
    @JsFunction("hpcLogin_heartbeat")
    fun heartbeatControl(data: JSONObject) {
        // getBoolean throws JSONException if enable is missing or not a boolean.
        val isEnable = data.getBoolean("enable")
        messageService.setHeartbeatEnabled(isEnable)
    }

    @JsFunction(threadMode = ThreadMode.POST, value = "hpcLogin_installerInfo")
    fun installerInfo(invoker: JsInvoker) {
        val info = messageService.installerInfo()
        invoker.receiveMessage(info)
    }

    @JsFunction(threadMode = ThreadMode.POST, value = "hpcLogin_getLoginInfo")
    fun loginInfo(data: JSONObject?, invoker: JsInvoker) {
        val actionName = data?.optString("updateCallback", "") ?: ""
        // Without an updateCallback name the service gets null; otherwise later login-info updates
        // are pushed to that named JS action.
        val actionCallback = if (actionName.isEmpty()) null else ActionInvokeCallback(invoker, actionName, 0)

        val info = messageService.getLoginInfo(
            actionCallback
        )
        // The current info is answered at once, whether or not a callback was registered.
        invoker.receiveMessage(info)
    }

    @JsFunction("hpcLogin_sessionInvalid")
    fun sessionInvalid() {
        messageService.onSessionInvalid()
    }
}
