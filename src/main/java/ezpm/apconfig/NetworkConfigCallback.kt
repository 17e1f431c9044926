/*
 * Turns the outcome of a device network-configuration step into exactly one reply on a Flutter
 * MethodChannel.Result. type 0 treats the value as a success JSON string. Any other type treats it
 * as a failure key. Unless the activity is gone, both paths first unbind the process from the
 * hotspot network. Both paths then log an analytics event and finish with result.success or
 * result.error.
 */
package ezpm.apconfig

import android.content.Context
import android.net.ConnectivityManager
import ezpm.utils.AppUtils2
import hik.common.os.eventstatistics.EventStatisticsAgent
import io.flutter.plugin.common.MethodChannel

/**
 * Instances are passed around as plain (Any?) -> Unit lambdas, and the constructor's type decides
 * the path. The Flutter Result takes one reply, so each instance must be invoked at most once.
 */
class NetworkConfigCallback(val plugin: ApNetworkConfigPlugin, val appName: String, val configType: Int, val result: MethodChannel.Result, val type: Int) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (type) {
      0 -> {
        // The value must be a String, or the cast throws ClassCastException before any reply is
        // sent.
        val message = value as String
        // Release the process binding to the device hotspot network
        plugin.activity?.let { activity ->
          try {
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Passing null clears the process-wide network binding, so later traffic uses the
            // default network again. Errors are only printed, so the reply still goes out.
            connectivityManager.bindProcessToNetwork(null)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        EventStatisticsAgent.log("AP_CONFIG_DEVICE_NETWORK_CONFIGURATION", mapOf("result" to "true", "appName" to appName, "networkConfigType" to configType.toString()))
        // Gson parses the JSON object into a generic Map for the Dart side. A malformed string
        // throws JsonSyntaxException and leaves the Result unanswered.
        val map = AppUtils2.getGson().fromJson(message, Map::class.java)
        result.success(map)
      }
      else -> {
        val message = value as String
        plugin.activity?.let { activity ->
          try {
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.bindProcessToNetwork(null)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        // -1009 stays the code for any message not matched below, and also whenever the activity
        // is null.
        var errorCode = "-1009"
        // The message is looked up only while the activity exists. For example "passError" gives
        // code 1073746151 with the localized ap_incorrect_password_msg text, and a null activity
        // gives "Unknown Error" whatever the message.
        val errorMessage: String? = if (plugin.activity != null) {
          when (message) {
            "networkTimeoutError" -> {
              errorCode = "-1001"
              ApNetworkConfigPlugin.getStringResourceByName(plugin.activity!!, "ap_request_timeout_msg")
            }
            "passError" -> {
              errorCode = "1073746151"
              ApNetworkConfigPlugin.getStringResourceByName(plugin.activity!!, "ap_incorrect_password_msg")
            }
            else -> {
              ApNetworkConfigPlugin.getStringResourceByName(plugin.activity!!, "ap_net_exception_msg")
            }
          }
        } else {
          "Unknown Error"
        }

        // The same errorCode goes to the analytics event and to the Flutter error, so both always
        // agree.
        EventStatisticsAgent.log("AP_CONFIG_DEVICE_NETWORK_CONFIGURATION", mapOf("result" to "false", "appName" to appName, "networkConfigType" to configType.toString(), "errorCode" to errorCode))
        result.error(errorCode, errorMessage, null)
      }
    }
  }
}
