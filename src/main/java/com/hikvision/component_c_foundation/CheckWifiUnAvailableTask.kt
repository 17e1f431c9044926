/*
 * Answers a Flutter call with true when the LAN link in use looks unusable. Wi-Fi is checked first
 * and Ethernet second. The optional forceProbe flag is passed to the LAN check.
 */
package com.hikvision.component_c_foundation

import android.net.NetworkCapabilities
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 检查wifi无法使用的意图
 * */
class CheckWifiUnAvailableTask(
    private val plugin: ComponentCFoundationPlugin,
    private val call: MethodCall,
    private val result: MethodChannel.Result,
) {
    suspend fun run() = try {
        val activity = plugin.activity
        // A missing or null argument means no forced probe.
        val forceProbe = call.argument<Boolean>("forceProbe") ?: false

        val hasWifim = NetworkHelper2.hasTransport(activity, NetworkCapabilities.TRANSPORT_WIFI)
        val hasNet = if (NetworkHelper2.isWifiAvailable(activity, hasWifim)) {
            NetworkHelper2.isLanNetworkAvailable(activity, NetworkCapabilities.TRANSPORT_WIFI, forceProbe)
        } else if (NetworkHelper2.hasTransport(activity, NetworkCapabilities.TRANSPORT_ETHERNET)) {
            NetworkHelper2.isLanNetworkAvailable(activity, NetworkCapabilities.TRANSPORT_ETHERNET, forceProbe)
        } else {
            // With no Wi-Fi or Ethernet to test, the network counts as usable, so the reply below
            // is false.
            true
        }
        UserSubmitLog.d("checkWifiUnAvailable", "checkNet check result hasNet = $hasNet")

        // The reply is inverted, so true means unusable.
        result.success(!hasNet)
    } catch (e: Exception) {
        // Errors reply false, the same as usable.
        result.success(false)
    }
}
