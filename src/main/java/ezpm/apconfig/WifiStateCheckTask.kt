/*
 * Checks, on a posted Runnable, whether the device's current Wi-Fi SSID differs from the target
 * taken from its WifiNetworkCallback, and passes that boolean to the callback's resultCallback.
 */
package ezpm.apconfig

import android.content.Context
import android.net.wifi.WifiManager
import app.executors.ContentHelpers as WifiHelper

class WifiStateCheckTask(val callback: WifiNetworkCallback, val type: Int) : Runnable {

  // Reports true to the callback when the device is not on the target network
  override fun run() {
      // Both branches run the same check, so type 0 from onLost and type 1 from onAvailable give
      // the same answer for the same Wi-Fi state.
      when (type) {
      0 -> {
        val targetSsid = callback.targetSsid
      val context = callback.context
      val getSystem = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
      // Starts true, so a missing WifiManager, disabled Wi-Fi, or absent connection info or SSID
      // all report not connected.
      var isWifiNotConnected = true
      if (getSystem != null) {
        val wifiManager = getSystem as WifiManager
        if (wifiManager.isWifiEnabled) {
          val wifiInfo = wifiManager.connectionInfo
          if (wifiInfo != null && wifiInfo.ssid != null) {
            wifiInfo.ssid
            val ssid = wifiInfo.ssid
            // The raw WifiInfo SSID goes to WifiHelper.ssidEquals unchanged, and the result is
            // inverted.
            isWifiNotConnected = !WifiHelper.ssidEquals(targetSsid, ssid, true)
          }
        }
      }
      callback.resultCallback.invoke(isWifiNotConnected)
      }
      else -> {
        val targetSsid = callback.targetSsid
        val context = callback.context
        val getSystem = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
        // Same default as the other branch: true unless the SSID comparison succeeds.
        var isWifiNotConnected = true
        if (getSystem != null) {
          val wifiManager = getSystem as WifiManager
          if (wifiManager.isWifiEnabled) {
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null && wifiInfo.ssid != null) {
              wifiInfo.ssid
              val ssid = wifiInfo.ssid
              isWifiNotConnected = !WifiHelper.ssidEquals(targetSsid, ssid, true)
            }
          }
        }
        // resultCallback is called exactly once per run, on whatever thread runs this task.
        callback.resultCallback.invoke(isWifiNotConnected)
      }
    }
  }
}
