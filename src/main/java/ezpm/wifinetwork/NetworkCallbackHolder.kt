package ezpm.wifinetwork

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import ezpm.dispatch13.LanNetworkCallback
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter

/**
 * The Wi-Fi join from Android 10 (API 29) on, where WifiManager no longer connects: a network
 * request for the SSID whose callback (LanNetworkCallback, the WiFiConnecter-listener kind) binds the
 * process to the granted network and tells [WiFiConnecter.ActionListener] the outcome. The callback
 * stays registered in [networkCallback] until the app drops the binding (unbindNetworkProcess).
 */
object NetworkCallbackHolder {

    @JvmField
    val connectivityManager: Lazy<ConnectivityManager> = lazy {
        App.instance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @JvmField
    val wifiManager: Lazy<WifiManager> = lazy {
        App.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    @JvmField
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun connect(targetSsid: String?, password: String?, listener: WiFiConnecter.ActionListener) {
        listener.onStarted(targetSsid)
        // Only one request at a time: an earlier callback is released first.
        networkCallback?.let {
            try {
                connectivityManager.value.unregisterNetworkCallback(it)
            } catch (e: Exception) {
                e.message
            }
        }
        networkCallback = null
        if (targetSsid.isNullOrEmpty()) {
            listener.onFailure(2)
            return
        }
        val specifier = WifiNetworkSpecifier.Builder().apply {
            setSsid(targetSsid)
            if (!password.isNullOrEmpty()) {
                setWpa2Passphrase(password)
            }
        }.build()
        // An access point without internet access must still satisfy the request.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val callback = LanNetworkCallback(2, targetSsid, listener)
        networkCallback = callback
        try {
            connectivityManager.value.requestNetwork(request, callback, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            e.message
            networkCallback = null
            listener.onFailure(5)
        }
    }
}
