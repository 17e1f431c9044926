/*
 * Routes the result of a server call to a Flutter Result according to a numeric type chosen at
 * construction. type 0 parses a Wi-Fi list JSON string into a Map and logs
 * AP_CONFIG_GET_WIFI_LIST. Every other type forwards to ServerPlugin, either handleResponse with a
 * ResponseBody or handleError with a Throwable.
 */
package ezpm.apconfig

import ezpm.serverplugin.ServerPlugin
import ezpm.utils.AppUtils2
import hik.common.os.eventstatistics.EventStatisticsAgent
import io.flutter.plugin.common.MethodChannel
import okhttp3.ResponseBody

class ResponseDispatcher(plugin: ServerPlugin?, val appName: String, val result: MethodChannel.Result, val type: Int) : (Any?) -> Unit {

  /**
   * Shortcut for the Wi-Fi list case: it fixes type to 0 and passes no plugin.
   */
  constructor(appName: String, result: MethodChannel.Result) : this(null, appName, result, 0)

  override fun invoke(value: Any?) {
    when (type) {
      // Gson parses the JSON object into a generic Map, and malformed JSON throws before any
      // reply.
      0 -> {
        val json = value as String
        EventStatisticsAgent.log("AP_CONFIG_GET_WIFI_LIST", mapOf("result" to "true", "appName" to appName))
        val map = AppUtils2.getGson().fromJson(json, Map::class.java)
        result.success(map)
      }
      // Types 1, 2, 4, 6, 9, 12, 13 and 15 expect a ResponseBody. A null value fails at !! with
      // NullPointerException, and any other value type fails at the cast with ClassCastException.
      1 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      2 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      // Types 3, 5, 7, 8, 10, 11 and 14 expect a Throwable. For example type 7 invoked with an
      // IOException calls handleError(appName, thatException, result).
      3 -> {
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
      4 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      5 -> {
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
      6 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      7 -> {
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
      8 -> {
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
      9 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      10 -> {
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
      11 -> {
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
      12 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      13 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      14 -> {
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
      15 -> {
        val body = value as ResponseBody?
        ServerPlugin.handleResponse(appName, body!!, result)
      }
      else -> {
        // Every type not listed above, such as 16 or -1, is treated as an error and needs a
        // non-null Throwable.
        val error = value as Throwable?
        ServerPlugin.handleError(appName, error!!, result)
      }
    }
  }
}
