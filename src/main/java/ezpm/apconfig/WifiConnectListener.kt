/*
 * Receives the Wi-Fi connect outcome from WifiConnectCallback and ends the
 * AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS timing event before replying to Flutter.
 */
package ezpm.apconfig

import android.app.Activity
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode
import app.timepicker.WifiConnectCallback
import app.executors.ContentHelpers as WifiHelper
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel

class WifiConnectListener(val activity: Activity, val result: MethodChannel.Result) : WifiConnectCallback {
  override fun onError(connectionErrorCode: ConnectionErrorCode) {
    EventStatisticsAgent.endTime("AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS", mapOf("result" to "false", "errorCode" to connectionErrorCode.toString()))
    // COULD_NOT_SCAN is the one case answered with the string "could_not_scan" instead of a
    // boolean, so the Dart side must accept both types.
    if (connectionErrorCode == ConnectionErrorCode.COULD_NOT_SCAN) {
      result.success("could_not_scan")
    } else {
      UserSubmitLog.d("connectToWifi", connectionErrorCode.toString())
      result.success(false)
    }
  }

  override fun success() {
    EventStatisticsAgent.endTime("AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS", mapOf("result" to "true"))
    UserSubmitLog.d("connectToWifi", "success")
    // Binding happens before the reply, so any request the Dart side makes after seeing true runs
    // after the bind call.
    WifiHelper.bindProcessToWifi(activity)
    result.success(true)
  }
}
