/*
 * Exposes page-callable functions, each tagged by JsFunction with its bridge name, and forwards
 * them to a UiProvider. JSON payloads are unpacked here before delegation. Toast messages come
 * from the message key; null data gives null, which toasts turn into empty text while showLoading
 * passes it on.
 */
package hik.common.os.webview.ui

import android.graphics.Color

import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction

import org.json.JSONException
import org.json.JSONObject

class UiProtocol(private val uiProvider: UiProvider) {

    /**
     * optString yields empty text for a missing key, so null comes back only when data itself is
     * null.
     */
    private fun getMessage(data: JSONObject?) = data?.optString("message")

    @JsFunction("alert_showAlert")
    fun alert(alertInfo: AlertInfo, invoker: JsInvoker) {
        uiProvider.alert(alertInfo, invoker)
    }

    @JsFunction("toast_hideLoading")
    fun hideLoading() {
        uiProvider.hideLoading()
    }

    @JsFunction("navigator_setRightItems")
    fun menu(data: List<MenuItem>) {
        uiProvider.onCreateMenu(data)
    }

    @JsFunction("toast_showError")
    fun showError(data: JSONObject?) {
        // Closes any loading dialog first, so an error also ends a pending loading state.
        hideLoading()
        uiProvider.showError(getMessage(data) ?: "")
    }

    @JsFunction("toast_showLoading")
    fun showLoading(data: JSONObject?) {
        uiProvider.showLoading(getMessage(data))
    }

    @JsFunction("navigator_hide")
    @Throws(JSONException::class)
    fun showOrHideTitleBar(data: JSONObject) {
        // getBoolean throws JSONException when hidden is absent, as the method declares; animated
        // defaults to false.
        val hidden = data.getBoolean("hidden")
        val animated = data.optBoolean("animated")
        uiProvider.changeTitleBarVisibility(hidden, animated)
    }

    @JsFunction("toast_showSuccess")
    fun showSuccess(data: JSONObject?) {
        uiProvider.showSuccess(getMessage(data) ?: "")
    }

    @JsFunction("toast_showTip")
    fun showTips(data: JSONObject?) {
        uiProvider.showTips(getMessage(data) ?: "")
    }

    /**
     * 设置标题/背景色

     * @param data json 数据
     */
    @JsFunction("navigator_basicConfig")
    fun titleBar(data: JSONObject) {
        // Any failure, such as a missing title or a color string parseColor rejects, is printed
        // and skips both provider calls, leaving the title bar unchanged.
        try {
            val title = data.getString("title")
            // Example: with no backgroundColor the bar gets white, #FFFFFF.
            val bgColor = Color.parseColor(data.optString("backgroundColor", "#FFFFFF"))
            val showBackIcon = data.optBoolean("showBack", true)
            uiProvider.setTitleText(title, bgColor)
            uiProvider.showTitleBackIcon(showBackIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
