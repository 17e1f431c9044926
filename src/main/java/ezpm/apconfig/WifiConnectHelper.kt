/*
 * Decides how the outcome of a hotspot connect attempt is reported to Flutter. It ends the
 * AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS timing event and, on success, calls
 * WifiHelper.bindProcessToWifi before replying true. A failure other than code 6 is checked
 * against the current SSID, so a failed report can still end in true.
 */
package ezpm.apconfig

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import app.executors.ContentHelpers as WifiHelper
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel

class WifiConnectHelper(val activity: Activity, val targetSsid: String, val result: MethodChannel.Result) {

  /**
   * Each call sends one reply on result, either true or false, unless an IllegalStateException is
   * caught on a failure path.
   */
  fun handleConnectResult(connected: Boolean, errorCode: Int) {
    if (connected) {
      EventStatisticsAgent.endTime("AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS", mapOf("result" to "true"))
      WifiHelper.bindProcessToWifi(activity)
      result.success(true)
    } else if (errorCode == 6) {
      try {
        UserSubmitLog.d("connectToWifi", errorCode.toString())
        EventStatisticsAgent.endTime("AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS", mapOf("result" to "false", "errorCode" to errorCode.toString()))
        result.success(false)
      } catch (e: IllegalStateException) {
        e.printStackTrace()
        UserSubmitLog.d("connectToWifi", "IllegalStateException")
      }
    } else {
      // The connect call may report failure although the target network is already joined
      var isSSidEqual = false
      val applicationContext = activity.applicationContext
      // The cast tolerates a missing service, and a null manager or disabled Wi-Fi leaves
      // isSSidEqual false.
      val wifiManager = applicationContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
      if (wifiManager != null && wifiManager.isWifiEnabled) {
        val wifiInfo = wifiManager.connectionInfo
        if (wifiInfo != null && wifiInfo.ssid != null) {
          wifiInfo.ssid
          val ssid = wifiInfo.ssid
          // The raw WifiInfo SSID, which Android may wrap in double quotes, goes unchanged to
          // WifiHelper.ssidEquals.
          isSSidEqual = WifiHelper.ssidEquals(targetSsid, ssid, true)
        }
      }
      if (isSSidEqual) {
        // This matches the success branch: bind first, then reply true.
        WifiHelper.bindProcessToWifi(activity)
        result.success(true)
      } else {
        try {
          EventStatisticsAgent.endTime("AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS", mapOf("result" to "false", "errorCode" to errorCode.toString()))
          UserSubmitLog.d("connectToWifi", errorCode.toString())
          result.success(false)
        } catch (e: IllegalStateException) {
          e.printStackTrace()
          UserSubmitLog.d("connectToWifi", "IllegalStateException")
        }
      }
    }
  }
}
