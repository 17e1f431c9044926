/*
 * Exposes three JavaScript-callable functions that read parameters from the incoming JSONObject
 * and pass them to the injected SadpFunctions implementation. The first two return their
 * asynchronous result through jsInvoker.receiveMessage. startSadp instead passes each result to
 * the JavaScript action named by the caller's callback field.
 */
package hik.common.os.webview.basic

import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import org.json.JSONObject

/**
 * SADP协议
 */
internal class SadpProtocol(private val impl: SadpFunctions) {

    @JsFunction(value = "sadp_getEncryptString", threadMode = ThreadMode.POST)
    fun getSadpEncryptString(data: JSONObject, jsInvoker: JsInvoker) {
        // getString throws JSONException when deviceSerial is absent, so impl is never reached
        // without it.
        val deviceSerial = data.getString("deviceSerial")

        impl.getEncryptString(deviceSerial) {
            jsInvoker.receiveMessage(it)
        }
    }

    @JsFunction(value = "sadp_resetPassword", threadMode = ThreadMode.POST)
    fun resetPassword(data: JSONObject, jsInvoker: JsInvoker) {
        val deviceSerial = data.getString("deviceSerial")
        val password = data.getString("password")
        val key = data.getString("key")

        impl.resetPassword(deviceSerial, password, key) {
            jsInvoker.receiveMessage(it)
        }
    }

    @JsFunction(value = "sadp_startSadp", threadMode = ThreadMode.POST)
    fun startSadp(data: JSONObject, jsInvoker: JsInvoker) {
        // restart falls back to false when absent, while callback is required and throws if
        // missing.
        val restart = data.optBoolean("restart", false)
        val callback = data.getString("callback")

        impl.startSadp(restart) {
            jsInvoker.invokeAction(callback, it)
        }
    }
}
