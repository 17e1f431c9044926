/*
 * Wraps each reply for one command in a JSON envelope holding cmd, sequence and either data or
 * error. The script that calls App.receiveMessage with that envelope is then run in the WebView,
 * posted through main. Strings and org.json values are embedded by JSONObject, and all other
 * objects are serialized by Gson.
 */
package hik.common.os.flutterwebviewupdate.bridge

import android.webkit.WebView

import com.google.gson.Gson

import hik.common.os.flutterwebviewupdate.utils.L
import hik.common.os.flutterwebviewupdate.utils.main

import org.json.JSONArray
import org.json.JSONObject

class JsInvokerImpl(private val webView: WebView, private val cmd: String, private val sequence: String?) :
    JsInvoker {

    override fun getCmd() = cmd

    override fun getSequence() = sequence

    private fun messageToJson(message: Any): String {
        val clazz = message.javaClass
        // Strings and org.json values go through JSONObject, everything else through Gson
        return when {
            // message.javaClass is concrete, so these checks match String, JSONObject and
            // JSONArray instances themselves. A String is embedded as quoted text. For example,
            // receiveMessage("{}") sends {"cmd":…,"data":"{}","sequence":…}.
            clazz.isAssignableFrom(String::class.java) || clazz.isAssignableFrom(JSONObject::class.java)
                    || clazz.isAssignableFrom(JSONArray::class.java) -> JSONObject().apply {
                put("cmd", cmd)
                put("data", message)
                // JSONObject.put with a null value removes the key, so a null sequence is left out
                // of the envelope.
                put("sequence", sequence)
            }.toString()
            else ->{
                val data = mapOf(
                    "cmd" to cmd,
                    "data" to message,
                    "sequence" to sequence
                )
                // Maps and data classes such as getInfo's result are serialized here with their
                // structure intact.
                Gson().toJson(data)
            }
        }
    }

    override fun invokeAction(command: String, data: Any) {
        invokeAction("$command(${messageToJson(data)})")
    }

    override fun invokeAction(javascript: String?) {
        // A null script is skipped. Posting through main moves the evaluation off the JavaScript
        // interface thread.
        main.post { javascript?.let { webView.evaluateJavascript(it, null) } }
    }

    override fun receiveError(error: String) {
        // An error envelope has an "error" key in place of "data" but goes to the same
        // App.receiveMessage entry point.
        val data = JSONObject().apply {
            put("cmd", cmd)
            put("error", error)
            put("sequence", sequence)
        }
        val message = data.toString()
        main.post { webView.evaluateJavascript("App.receiveMessage($message)", null) }
    }

    override fun receiveMessage(message: Any) {
        val messageJsonStr = messageToJson(message)
        main.post {
            webView.evaluateJavascript("App.receiveMessage($messageJsonStr)", null)
            L.d("JsInterface receiveMessage method = App.receiveMessage($messageJsonStr)")
        }
    }
}
