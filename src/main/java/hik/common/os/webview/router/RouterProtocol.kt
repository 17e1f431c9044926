/*
 * Exposes navigation to page JavaScript: each @JsFunction method turns the JSON it gets into a
 * RouterInfo or Present and hands it to the injected WebRouter, which decides what each call
 * really does.
 */
package hik.common.os.webview.router

import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction

import org.json.JSONArray
import org.json.JSONObject

class RouterProtocol(
        private val router: WebRouter
) {

    @JsFunction("navigator_push")
    fun push(data: JSONObject) {
        val url = data.optString("url")
        // An object, array or string params is forwarded as its string form, or as null when
        // absent.
        val params = data.opt("params")?.toString()
        val jsWillOpenBrowser = data.optBoolean("openBrowser", false)
        RouterInfo(url, params, jsWillOpenBrowser).apply {
            closeCurrent = data.optBoolean("closeCurrent", false)
        }.let { router.push(it) }
    }

    @JsFunction("navigator_present")
    fun present(data: JSONObject) {
        val url = data.optString("url")
        val params = data.opt("params")?.toString()
        // Missing or non-numeric heights become 0.0, so Present never gets null here.
        val heightPercent = data.optDouble("heightPercent", 0.0)
        val minHeight = data.optDouble("minHeight", 0.0)
        Present(url, params, heightPercent, minHeight).apply {
            closeCurrent = data.optBoolean("closeCurrent", false)
        }.let { router.present(it) }
    }

    /**
     * Web 页面关闭自己
     */
    @JsFunction("navigator_pop")
    fun pop(data: JSONObject? = null) {
        // Stays false unless the pop that carries a url succeeds; a missing url or any exception,
        // even one from router.pop, ends in a plain pop with no RouterInfo.
        var willPop = false;
        if (data != null) {
            try {
                val url = data.getString("url")
                // Unlike push, only an object params is kept; any other form gives null.
                val params = data.optJSONObject("params")?.toString()
                val openBrowser = data.optBoolean("openBrowser", false)
                val routerInfo = RouterInfo(url, params, openBrowser)
                routerInfo.before = data.optBoolean("before", false)
                val resultData = data.optJSONObject("result")?.toString()
                routerInfo.result = resultData

                router.pop(routerInfo)
                willPop = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!willPop) router.pop()
    }

    @JsFunction("navigator_dismiss")
    fun dismiss() {
        router.dismiss()
    }

    /**
     * 获取当前页面的参数，优先按 JSON 对象或数组返回，解析失败时返回原字符串
     */
    @JsFunction("navigator_reacquire")
    fun reacquire(invoker: JsInvoker) {
        // Absent params count as an empty object. Text starting with { is parsed as an object and
        // anything else as an array; text that fails to parse is sent back raw.
        var json = router.param ?: "{}"
        try {
            invoker.receiveMessage(
                    if (json.startsWith("{")) JSONObject(json)
                    else JSONArray(json)
            )
        } catch (e: Exception) {
            invoker.receiveMessage(json)
        }
    }
}
