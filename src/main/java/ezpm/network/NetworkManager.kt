/*
 * Tracks the device's active network and tells registered listeners about each change.
 * Construction runs refresh once and then registers a NetworkChangeCallback with selector 0, which
 * later posts work on this manager's handler. refresh copies pendingState into currentState, polls
 * ConnectivityManager for the active network's NetworkInfo, rebuilds pendingState with
 * buildNetworkState and counts network interfaces. Each listener then gets the previous state, the
 * new state and whether the interface count moved. The companion's Context must be set before a
 * Wi-Fi network is described.
 */
package ezpm.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import ezpm.binding.BoundFactory
import app.log.Logger2
import ezpm.provider.ProviderFactory
import app.router.RouterFacade
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

class NetworkManager {
    val workerThread: HandlerThread = HandlerThread("NetworkManagerThread")
    /**
     * Created on first access, not at construction.
     */
    val handler: Lazy<Handler> = lazy { BoundFactory(this, 11).invoke() as Handler }
    /**
     * interfaceCount is the count from the latest refresh and lastInterfaceCount the one before
     * it; only their difference reaches listeners.
     */
    var interfaceCount: Int = 0
    var isBlocked: Boolean = false
    var lastInterfaceCount: Int = 0
    /**
     * pendingState is the newest detection and is also mutated in place; currentState is a copy of
     * it taken at the start of each refresh.
     */
    var pendingState: NetworkState = NetworkState()
    var currentState: NetworkState = NetworkState()
    val listeners: ArrayList<NetworkChangeListener> = ArrayList()

    /**
     * listeners is still empty here because fields initialise first, so this first refresh
     * notifies nobody.
     */
    init {
        this.refresh()
        try {
            val addListener = connectivityManagerLazy.value
            if (addListener != null) {
                val build = NetworkRequest.Builder().build()
                // A RuntimeException such as a SecurityException is logged, and the manager keeps
                // the result of that single refresh.
                addListener.registerNetworkCallback(build, NetworkChangeCallback(this, 0))
            }
        } catch (e: RuntimeException) {
            Logger2.e(tag, "registerNetworkCallback failed", e)
        }
    }

    fun refresh() {
        val listener: ArrayList<NetworkChangeListener> = this.listeners
        try {
            val pending = this.pendingState
            // Copied field by field so that later in-place writes to pendingState.isAvailable do
            // not alter the snapshot handed to listeners as the old state.
            this.currentState = NetworkState(pending.isAvailable, pending.type, pending.subType, pending.subTypeName, pending.isp, pending.id)
            this.lastInterfaceCount = this.interfaceCount
            var detailedState: NetworkInfo.DetailedState? = null
            var networkInfo: NetworkInfo? = null

            // Polls up to five times, 150 ms apart, for the active network's info.
            try {
                var round = 0
                do {
                    // Worst case is four sleeps, so about 600 ms of blocking on the calling thread
                    // before giving up with a null info.
                    if (round > 0) Thread.sleep(150L)
                    var activeNetwork: Network? = null
                    val connectivityManager = connectivityManagerLazy.value
                    if (connectivityManager != null) activeNetwork = connectivityManager!!.activeNetwork
                    if (activeNetwork != null) networkInfo = connectivityManagerLazy.value?.getNetworkInfo(activeNetwork) else networkInfo = null
                    round++
                } while (networkInfo == null && round < 5)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // In this path lastInterfaceCount already equals interfaceCount, so listeners get
            // changed=false; pendingState keeps its last details with isAvailable set to false.
            if (networkInfo == null || !networkInfo!!.isConnectedOrConnecting) {
                if (networkInfo != null) detailedState = networkInfo!!.detailedState
                // True only when the info exists and its DetailedState is BLOCKED; a missing info
                // counts as not blocked.
                this.isBlocked = detailedState === NetworkInfo.DetailedState.BLOCKED
                this.pendingState.isAvailable = false
                return
            }
            this.isBlocked = false
            if (this.currentState.type == networkInfo!!.type && this.currentState.subType == networkInfo!!.subtype) {
                this.pendingState.isAvailable = true
            }
            this.pendingState = Companion.buildNetworkState(networkInfo!!)

            val interfaces = ArrayList<NetworkInterface>()
            try {
                // A null enumeration is treated as an empty list, and a SocketException also
                // leaves the list empty, so the count becomes 0.
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                val list: List<NetworkInterface> = if (networkInterfaces != null) Collections.list(networkInterfaces) else ArrayList()
                interfaces.addAll(list)
            } catch (e: SocketException) {
                e.printStackTrace()
            }
            // Example: if the previous refresh counted 3 interfaces and this one counts 4,
            // listeners receive changed=true.
            this.interfaceCount = interfaces.size
        } finally {
            // This also runs after the early return, so listeners are told about disconnects.
            // changed is true only when the interface count differs from the previous refresh.
            for (listener in listener) {
                val old = this.currentState
                val newState = this.pendingState
                val changed = this.interfaceCount != this.lastInterfaceCount
                // The listener list is iterated directly, so a listener must not add or remove
                // listeners during this call, or the iterator throws
                // ConcurrentModificationException.
                listener.onNetworkChanged(old, newState, changed)
            }
        }
    }

    companion object {
        /**
         * Must be set before buildNetworkState handles Wi-Fi; otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        val tag: String = NetworkManager::class.java.simpleName
        val connectivityManagerLazy: Lazy<ConnectivityManager?> = lazy { ProviderFactory(28).invoke() as ConnectivityManager? }
        val wifiManagerLazy: Lazy<WifiManager?> = lazy { ProviderFactory(29).invoke() as WifiManager? }
        val telephonyManagerLazy: Lazy<TelephonyManager?> = lazy { ServiceFactory(0).invoke() as TelephonyManager? }
        /**
         * Computed once from the whole numeric SIM operator string, and 0 when the SIM is not
         * ready or the string is not all digits; a later SIM change is not seen.
         */
        val simMccLazy: Lazy<Int> = lazy { ServiceFactory(1).invoke() as Int }
        var instance: NetworkManager? = null
        val routerFacade: RouterFacade = RouterFacade(4)

        /**
         * Maps the legacy connection type to codes 1 for Wi-Fi, 0 for mobile, 2 for Ethernet and 3
         * for anything else; the result always has isAvailable true.
         */
        fun buildNetworkState(info: NetworkInfo): NetworkState {
            val state = NetworkState()
            state.isAvailable = true
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    state.type = 1
                    state.subType = info.subtype
                    state.subTypeName = "WIFI"
                    state.isp = 0
                    val wifiManager = wifiManagerLazy.value
                    var ssidOrNull: String? = null
                    val connectionInfo = wifiManager?.connectionInfo
                    var id = ""
                    if (connectionInfo != null) {
                        // On API 28 and above, the SSID comes from the configured network matching
                        // the connection's networkId, and only with fine location granted (0 is
                        // PERMISSION_GRANTED); any exception just leaves it null.
                        if (Build.VERSION.SDK_INT > 27) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                                try {
                                    ssidOrNull = wifiManagerLazy.value?.configuredNetworks?.firstOrNull { it.networkId == connectionInfo.networkId }?.SSID
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            ssidOrNull = info.extraInfo
                        }
                        // A null or empty looked-up SSID falls back to connectionInfo.ssid; with
                        // no connection info at all the id becomes "WIFI-".
                        id = if (TextUtils.isEmpty(ssidOrNull)) connectionInfo.ssid ?: "" else ssidOrNull ?: ""
                    }
                    state.id = "WIFI-$id"
                }

                ConnectivityManager.TYPE_MOBILE -> {
                    state.type = 0
                    state.subType = info.subtype
                    state.subTypeName = info.subtypeName
                    val mcc = simMccLazy.value
                    state.isp = mcc
                    // Example: subtype 13 and operator number 12345 give the id "MOBILE-13-12345".
                    state.id = "MOBILE-${state.subType}-$mcc"
                }

                ConnectivityManager.TYPE_ETHERNET -> {
                    state.type = 2
                    state.subType = info.subtype
                    state.subTypeName = "ETHERNET"
                    state.isp = 0
                    state.id = "ETH-${state.subType}-0"
                }

                else -> {
                    state.type = 3
                    state.subType = info.subtype
                    state.subTypeName = "OTHER"
                    state.isp = 0
                    // Every unrecognised type shares the same id, so two such networks cannot be
                    // told apart by id.
                    state.id = "OTHER"
                }
            }
            return state
        }
    }
}
