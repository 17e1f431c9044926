/*
 * Receives JSON messages that a web page posts through a JavaScript interface. Each message is
 * read into cmd, sequence and a data object, then dispatched on cmd: a navigator_basicConfig title
 * is handed to the activity's UI thread inside a TaskRunnable, and statistics_logEvent becomes an
 * analytics event through FlurryReporter. An exception thrown while parsing or handling a message
 * is caught and logged, not passed back to the WebView.
 */
package app.webjs

import android.webkit.JavascriptInterface

import app.log.Logger2
import ezpm.ping2.TaskRunnable
import app.wifi.ui.ActivityErrorHandler

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.common.os.webview.utils.WLog

import java.util.HashMap

import org.json.JSONObject

/**
 * web 层jsbridge 通信类，通用
 */
class CommonWebJsBridge(
    val activity: CommonWebViewActivity,
    val callback: ActivityErrorHandler?
) {

    /**
     * The JavaScript interface
     */
    @JavascriptInterface
    fun postMessage(postMessage: String) {
        try {
            WLog.d("JsInterface postMessage = $postMessage")
            val jsonObject = JSONObject(postMessage)
            val cmd = jsonObject.optString("cmd", "")
            val sequence = jsonObject.optString("sequence", "")
            // optJSONObject returns null when data is missing or is not an object; both branches
            // then call data.has on it, so such a message ends in the catch block.
            val data = jsonObject.optJSONObject("data")

            when (cmd) {
                "navigator_basicConfig" -> if (data.has("title")) {
                    val JS_TITLE = data.optString("title")
                    // JavascriptInterface methods run on a WebView background thread, so the title
                    // work is posted to the UI thread.
                    activity.runOnUiThread(TaskRunnable(11, this, JS_TITLE))
                }
                "statistics_logEvent" -> {
                    val eventId = data.optString("eventId")

                    val attributes = if (data.has("attributes")) data.optJSONObject("attributes") else null
                    // Each attribute value is read with optString, so nested values arrive in
                    // their string form. For example, {"page":"home"} gives the map {page=home},
                    // while no attributes object leaves params null.
                    val params: HashMap<String, String>? = if (attributes != null) {
                        val map = HashMap<String, String>()
                        val keySet = attributes.keys()
                        while (keySet.hasNext()) {
                            val key = keySet.next()
                            val value = attributes.optString(key, "")
                            map[key] = value
                        }
                        map
                    } else {
                        null
                    }

                    // An empty or missing eventId returns from postMessage and drops the event,
                    // which also skips the debug log below.
                    if (eventId.isNullOrEmpty()) {
                        return
                    }
                    // An empty attributes object produces an empty map, so it is reported the same
                    // way as having no attributes at all.
                    if (params != null && params.isNotEmpty()) {
                        FlurryReporter.logEventChecked(eventId, params)
                    } else {
                        FlurryReporter.logEventSafely(eventId)
                    }
                }
            }
            Logger2.debug("jdoe", "null")
        } catch (e: Exception) {
            WLog.e(e)
        }

    }

}
