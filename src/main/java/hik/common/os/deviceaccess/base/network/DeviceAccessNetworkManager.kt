/*
 * Keeps a cached snapshot of the current Wi-Fi SSID and gives registered listeners the previous
 * and new snapshot each time it is refreshed. Companion init() stores the application context and
 * builds the single instance. The constructor takes a first reading and registers a
 * ConnectivityManager callback. Network callbacks post update() onto a private handler thread,
 * while reading current refreshes on the caller's thread. update(), the listener methods and the
 * current getter all lock the same instance monitor, so listeners run while that lock is held.
 */
package hik.common.os.deviceaccess.base.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.core.AppUtils2

/**
 * 网络管理
 */
class DeviceAccessNetworkManager private constructor() {

    /**
     * 网络信息
     */
    data class MyNetworkInfo(
        var ssid: String = "",
    )

    /**
     * 网络信息变更
     */
    fun interface OnChangeListener {

        /**
         * 网络信息变更
         */
        fun onChange(last: MyNetworkInfo, current: MyNetworkInfo)
    }

    /**
     * The handler below starts this thread lazily, so no thread runs until work is first posted.
     */
    private val handlerThread = HandlerThread("NetworkManagerThread")
    private val handler: Handler by lazy {
        with(handlerThread) {
            start()
            Handler(handlerThread.looper)
        }
    }
    private val listeners = arrayListOf<OnChangeListener>()
    private var last = MyNetworkInfo()
    private var _current = MyNetworkInfo()
    /**
     * Each read calls update(), so every access replaces the snapshot and fires all listeners,
     * even when the SSID has not changed.
     */
    val current: MyNetworkInfo
        get() {
            synchronized(this) {
                update()
                return _current
            }
        }

    /**
     * 注册网络信息变更
     */
    @Synchronized
    fun registerOnChangeListener(l: OnChangeListener) {
        listeners.add(l)
    }

    /**
     * 删除网络信息变更
     */
    @Synchronized
    fun unregisterOnChangeListener(l: OnChangeListener) {
        listeners.remove(l)
    }

    /**
     * 删除所有网络信息变更
     */
    @Synchronized
    fun clearOnChangeListener() = listeners.clear()

    /**
     * Listeners run in registration order inside the lock, on whichever thread called update().
     * They run from the finally block, so they are called even if reading the new snapshot throws.
     */
    @Synchronized
    fun update() {
        try {
            last = _current.copy()
            _current = createNetworkInfo()
        } finally {
            listeners.forEach { it.onChange(last, _current) }
        }
    }

    private fun createNetworkInfo(): MyNetworkInfo {
        val info = MyNetworkInfo()
        info.ssid = getWifiSsid()
        return info
    }

    inner class NetworkReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Only posts the refresh, so the broadcast thread never blocks on the lock or on the
            // listeners.
            handler.post { update() }
        }
    }

    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        private var lastUpdateTime = 0L

        // Throttles bursts of availability/capability callbacks into a single delayed update
        private fun onAvailableInternal() {
            val currentTime = SystemClock.elapsedRealtime()
            // Collapses bursts of callbacks. A callback at 1000 ms schedules an update for 1030
            // ms. One at 1010 ms is dropped because only 10 ms have passed. One at 1040 ms
            // schedules another update.
            if (currentTime - lastUpdateTime > 30L) {
                lastUpdateTime = currentTime
                handler.postDelayed({ update() }, 30L)
            }
        }

        override fun onLost(network: Network) {
            // Loss is not throttled: every lost network schedules its own update 30 ms later.
            handler.postDelayed({ update() }, 30L)
        }

        override fun onAvailable(network: Network) {
            onAvailableInternal()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            onAvailableInternal()
        }
    }

    companion object {

        private const val TAG = "DeviceAccessNetworkManager"

        private var context: Context? = null

        @JvmStatic
        lateinit var instance: DeviceAccessNetworkManager
            private set

        /**
         * Lazy keeps the first value it computes. If it is first read while context is still null,
         * it stays null for good, so init() must set context before the instance is constructed.
         */
        private val connectivityManager: ConnectivityManager? by lazy {
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }

        private val wifiManager: WifiManager? by lazy {
            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        }

        /**
         * Returns 0 when the manager or its connection info is unavailable.
         */
        @JvmStatic
        val wifiSignal: Int
            get() = wifiManager?.connectionInfo?.rssi ?: 0

        @SuppressLint("MissingPermission")
        private fun getWifiSSID(): String {
            context?.apply {
                // Without coarse location permission the SSID is not read, and the method returns
                // an empty string.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    val wifiInfo = wifiManager?.connectionInfo
                    wifiInfo?.ssid?.let { ssid ->
                        if (ssid.isNullOrEmpty() || ssid == WifiManager.UNKNOWN_SSID) {
                            return ""
                        }

                        // The platform wraps a named SSID in double quotes, so "Office" becomes
                        // Office. An unquoted value is returned as is.
                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            return ssid.substring(1, ssid.length - 1)
                        }
                        return ssid
                    }
                }
            }
            return ""
        }

        @JvmStatic
        fun getWifiSsid(): String = getWifiSSID()

        @JvmStatic
        fun init() {
            context = AppUtils2.appContext()
            // Replaces any earlier instance, and each call registers one more network callback
            // through the new constructor.
            instance = DeviceAccessNetworkManager()
        }
    }

    init {
        // This first reading runs before any listener can register, so nobody is notified of it.
        update()
        connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkCallback())
    }

}
