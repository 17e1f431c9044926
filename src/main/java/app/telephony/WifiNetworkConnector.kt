/*
 * Asks the system for a Wi-Fi network matching an SSID and WPA2 passphrase through
 * ConnectivityManager.requestNetwork, passing a LanNetworkCallback built from the SSID and the
 * listener. At most one callback is held: connect calls disconnect first, which unregisters and
 * clears the previous one. Both managers come from ServiceSupplier indices 0 and 1, which need
 * WifiUtils.appContext to be set; WifiUtils.connect sets it before calling here.
 */
package app.telephony

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Handler
import android.os.Looper
import ezpm.apconfig.WifiConnectHelper
import ezpm.dispatch13.LanNetworkCallback

internal object WifiNetworkConnector {
    val wifiManager: Lazy<WifiManager> = lazy { ServiceSupplier(0).invoke() as WifiManager }
    val connectivityManager: Lazy<ConnectivityManager> = lazy { ServiceSupplier(1).invoke() as ConnectivityManager }

    private var callback: LanNetworkCallback? = null

    /**
     * 连接到指定的WiFi网络（仅适用于Android 10及以上版本）
     * @param listener 连接结果回调
     */
    fun connect(
        targetSsid: String,
        password: String,
        listener: WifiConnectHelper,
    ) {
        disconnect()

        val specifier =
            WifiNetworkSpecifier.Builder().apply {
                setSsid(targetSsid)
                setWpa2Passphrase(password)
            }.build()

        // NET_CAPABILITY_INTERNET is removed, so a network without internet access can still
        // satisfy the request.
        val request =
            NetworkRequest
                .Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()

        callback = LanNetworkCallback(
            1,
            targetSsid,
            listener,
        )

        try {
            val cm = connectivityManager.value
            cm.requestNetwork(request, callback!!, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            e.message
            // A failed request, including one where appContext was still null, drops the callback
            // and reports false with code 5.
            disconnect()
            listener.handleConnectResult(false, 5)
        }
    }

    fun disconnect() {
        callback?.let {
            try {
                val cm = connectivityManager.value
                cm.unregisterNetworkCallback(it)
            } catch (e: Exception) {
                e.message
            }
        }
        callback = null
    }
}
