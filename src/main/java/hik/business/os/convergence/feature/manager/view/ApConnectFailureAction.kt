/*
 * Callback that hands its one string, the held activity and the device serial to
 * BusinessViewManager.connectToWifiAp as the Wi-Fi password.
 */
package hik.business.os.convergence.feature.manager.view

import android.app.Activity
import androidx.fragment.app.FragmentActivity

internal class ApConnectFailureAction(
    private val topActivity: Activity,
    private val deviceSerial: String
) : (String) -> Unit {
    override fun invoke(ssid: String) {
        // topActivity must be a FragmentActivity, or this cast throws ClassCastException.
        BusinessViewManager.connectToWifiAp(
            activity = topActivity as FragmentActivity,
            deviceId = deviceSerial,
            wifiPwd = ssid,
            true
        )
    }
}
