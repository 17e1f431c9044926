/*
 * Sends replies, errors and raw scripts back into a WebView for one call identified by cmd and
 * sequence. messageToJson wraps payloads in an object with cmd, data and sequence so the page can
 * match a reply to its request, and receiveError uses the same shape with error in place of data.
 * Each script is posted to the main handler from Threads.kt before evaluateJavascript runs, so
 * callers may be on any thread.
 */
package hik.common.os.webview.resolve

import android.webkit.WebView
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.JsonConvertor
import hik.common.os.webview.utils.WLog
import org.json.JSONArray
import org.json.JSONObject

internal class JsInvokerImpl(internal val webView: WebView,
                             private val jsonConvertor: JsonConvertor,
                             override val cmd: String,
                             override val sequence: String) : JsInvoker {
    private fun messageToJson(message: Any): String {
        val cls = message::class.java
        // String, JSONObject and JSONArray values (or types they extend) go straight into a
        // JSONObject so they stay a quoted string or nested JSON; anything else is serialized
        // together with the map by jsonConvertor.
        return if (cls.isAssignableFrom(String::class.java)
                || cls.isAssignableFrom(JSONObject::class.java)
                || cls.isAssignableFrom(JSONArray::class.java)) {
            val json = JSONObject()
            json.put("cmd", cmd)
            json.put("data", message)
            json.put("sequence", sequence)
            json.toString()
        } else {
            val data = mutableMapOf<String, Any>()
            data["cmd"] = cmd
            data["data"] = message
            data["sequence"] = sequence //webview中反馈标识回传
            jsonConvertor.toJson(data)
        }
    }

    override fun invokeAction(command: String, data: Any) {
        // For command cb this yields cb({"cmd":…,"data":…,"sequence":…}), while
        // invokeActionWithoutWrap passes the converted data alone.
        invokeAction(command + "(" + messageToJson(data) + ")")
    }

    override fun invokeActionWithoutWrap(command: String, data: Any) {
        invokeAction(command + "(" + jsonConvertor.toJson(data) + ")")
    }

    override fun receiveError(error: String) {
        val jsResponse = JSONObject()
        jsResponse.put("cmd", cmd)
        jsResponse.put("error", error)
        jsResponse.put("sequence", sequence) //webview中反馈标识回传
        main.post {
            webView.evaluateJavascript("App.receiveMessage($jsResponse)", null)
        }
    }

    override fun receiveMessage(message: Any) {
        val messageJson = messageToJson(message)
        main.post {
            webView.evaluateJavascript("App.receiveMessage($messageJson)", null)
            WLog.d("JsInterface receiveMessage method = App.receiveMessage($messageJson)")
        }
    }

    override fun invokeAction(javascript: String?) {
        main.post {
            if (javascript != null) {
                webView.evaluateJavascript(javascript, null)
            }
        }
    }
}
