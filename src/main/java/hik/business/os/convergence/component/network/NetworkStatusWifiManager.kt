/*
 * Returns the WifiManager from NetworkStatus.context, doing a new system-service lookup on each
 * call.
 */
package hik.business.os.convergence.component.network

import android.content.Context
import android.net.wifi.WifiManager

private object NetworkStatusWifiManager : () -> WifiManager? {
    override fun invoke() = NetworkStatus.context.getSystemService(Context.WIFI_SERVICE) as

            WifiManager?
}
