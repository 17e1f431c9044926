/*
 * On Android 10 and later, asks the system for a Wi-Fi network that matches a given SSID and WPA2
 * passphrase and reports the result to a WifiConnectorBizListener. The object holds one
 * NetworkCallback at a time. Each new request first releases the previous one, and
 * disConnectApWithTarget29 unregisters it, so the system stops holding that network for the app.
 * Success is judged by comparing the SSID that WifiManager reports after onAvailable with the
 * target.
 */
package hik.common.os.deviceaccess.base.common.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import hik.common.os.deviceaccess.base.common.utils.ApplicationUtils
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.utils.WifiBizUtil

internal object WiFiNetworkSpecifierConnector {
    private const val TAG = "WiFiNetworkSpecifierConnector"

    /**
     * Resolved lazily from the application context. It is null when there is no application or the
     * cast fails, and then requests and unregistering silently do nothing.
     */
    private val connectivityManager by lazy {
        ApplicationUtils.getApplication()?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val wifiManager by lazy {
        val application = ApplicationUtils.getApplication()
        application?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    /**
     * Shared between connect and disconnect with no locking. Only the latest request is tracked.
     */
    private var networkCallback: NetworkCallback? = null

    @RequiresApi(Build.VERSION_CODES.Q)
    fun connectApWithTarget29(targetSsid: String, password: String, listener: WifiConnectorBizListener) {
        val wifiNetworkSpecifier: WifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(targetSsid)
            .setWpa2Passphrase(password)
            .build()
        val networkRequest = NetworkRequest.Builder().apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // Dropping the internet capability lets the request match an access point that has no
            // internet, such as a device hotspot.
            removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            setNetworkSpecifier(wifiNetworkSpecifier)
        }.build()

        // Unregisters any earlier request first so at most one stays registered. Otherwise the old
        // callback would keep its network and report to the old listener.
        disConnectApWithTarget29()
        networkCallback = object : NetworkCallback() {
            @SuppressLint("LongLogTag")
            override fun onAvailable(network: Network) {
                LogUtil.d(TAG, "connectWithTarget29 onAvailable")
                // Every branch ends in exactly one onFinished. onSuccess is added only when the
                // SSIDs match.
                if (wifiManager?.isWifiEnabled == true) {
                    val wifiInfo: WifiInfo? = wifiManager?.connectionInfo
                    if (wifiInfo == null || wifiInfo.ssid == null) {
                        listener.onFinished(false, WifiConnectorBizListener.ERROR_CONNECTION_INFO_ERROR)
                    } else {
                        val actualSsid = wifiInfo.ssid
                        // The result counts as success only if the SSID the system reports matches
                        // the target by WifiBizUtil.isSsidEquals. Otherwise ERROR_SSID_NOT_EQUAL
                        // is reported.
                        if (WifiBizUtil.isSsidEquals(targetSsid, actualSsid, true)) {
                            listener.onSuccess(wifiInfo)
                            listener.onFinished(true, WifiConnectorBizListener.ERROR_SUCCESS)
                        } else {
                            listener.onFinished(false, WifiConnectorBizListener.ERROR_SSID_NOT_EQUAL)
                        }
                    }
                } else {
                    listener.onFinished(false, WifiConnectorBizListener.ERROR_WIFI_ENABLED_ERROR)
                }

                super.onAvailable(network)
            }

            // Called when the system cannot satisfy the request. It is always reported to the
            // listener as a cancellation.
            override fun onUnavailable() {
                super.onUnavailable()
                listener.onFinished(false, WifiConnectorBizListener.ERROR_TARGET_API_29_CANCEL)
            }
        }

        // Callbacks are posted on the main thread. If connectivityManager is null, the listener is
        // never called.
        connectivityManager?.requestNetwork(networkRequest, networkCallback!!, Handler(Looper.getMainLooper()))
    }

    /**
     * Can be called repeatedly. It does nothing when no callback is registered.
     */
    fun disConnectApWithTarget29() {
        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }
}
