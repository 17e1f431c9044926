/*
 * Tracks the device's active network. On construction it reads the state once and registers a
 * ConnectivityManager callback for all networks. refreshState polls the active network, keeps the
 * previous reading in currentInfo and the new one in lastInfo along with interface counts, and
 * hands both to every registered NetworkChangeNotifier. Listeners come from register and leave
 * when their activity is destroyed, while getNetworkInfo turns a platform NetworkInfo into a
 * NetworkInfo2 with SSID, addresses and gateway for Wi-Fi and ethernet.
 */
package ezpm.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ezpm.callbacks.Function2Dispatcher
import app.log.Logger2
import netutil.NetworkUtils
import hik.business.os.convergence.component.permission.PermissionUtils
import com.blankj.utilcode.constant.PermissionConstants
import ezpm.util5.SwitchFunction
import java.net.NetworkInterface
import java.net.SocketException

class NetworkStatusMonitor {
    val handlerThread: HandlerThread = HandlerThread("NetworkManagerThread")

    val handlerLazy: Lazy<*> = lazy(ThreadHandlerProvider(this, 0))

    /**
     * Set at the start of each refreshState to a copy of lastInfo, so while listeners run it holds
     * the state from before this refresh.
     */
    var currentInfo: NetworkInfo2 = NetworkInfo2()

    val listeners: ArrayList<NetworkChangeNotifier> = ArrayList()

    var listening: Boolean = false

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    val watcher: NetworkWatcher = NetworkWatcher(
        ServiceFactory(4),
        ServiceFactory(5),
        SwitchFunction(22),
        Function2Dispatcher(this, 28),
        SwitchFunction(23)
    )
    /**
     * The live reading: when a network is up, it is replaced with a new object; otherwise only
     * isAvailable and type are cleared in place.
     */
    var lastInfo: NetworkInfo2 = NetworkInfo2()

    /**
     * Taken from interfaceCount at the start of each refresh; interfaceCount changes only when a
     * network is connected, so with no network the two match and the interface flag is false.
     */
    var previousInterfaceCount = 0

    var interfaceCount = 0

    init {
        // Property initialisers above run first, so listeners is still empty here and this first
        // read only seeds lastInfo and interfaceCount.
        refreshState()

        try {
            NetworkUtils.getConnectivityManager()?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                NetworkChangeCallback(this, 1)
            )
        } catch (th: RuntimeException) {
            Logger2.error("NetworkStatus", "registerNetworkCallback failed", th)
        }
    }

    /**
     * Written from its one caller (BusinessViewManager.openGatewayAddressPage, once the phone has
     * joined a device's hotspot): the monitor's change reports (refreshState's listeners, which
     * nothing else fills) run for as long as the activity lives.
     */
    fun register(activity: FragmentActivity) {
        val notifier = NetworkChangeNotifier()
        // Each call adds its own notifier and observer, so the same activity registering twice
        // gets two reports per refresh.
        listeners.add(notifier)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.remove(notifier)
            }
        })
    }

    /**
     * Reads the active network (up to five attempts), stores the previous and the new
     * network info and the interface count, then notifies all listeners.
     */
    fun refreshState() {
        val pending: MutableList<NetworkChangeNotifier> = listeners

        try {
            // A copy rather than a reference because the else branch below mutates lastInfo in
            // place; sharing one object would make the old and new states identical.
            currentInfo = NetworkInfo2.copyOf(lastInfo)
            previousInterfaceCount = interfaceCount

            var stateInfo: NetworkInfo? = null
            var retryAmt = 0

            try {
                // Up to five reads: the first at once, each later one after a 150 ms sleep, so a
                // missing network costs at most 600 ms of sleeping on the calling thread before
                // stateInfo stays null.
                do {
                    if (retryAmt > 0) {
                        // Lets wait 150 more ms to see if anything changes
                        Thread.sleep(150)
                    }
                    var network: Network? = null

                    val connectivityManager = NetworkUtils.getConnectivityManager()
                    network = connectivityManager?.activeNetwork

                    var manager: ConnectivityManager? = null
                    manager = if (network !== null) {
                        NetworkUtils.getConnectivityManager()
                    } else {
                        null
                    }

                    stateInfo = if (network != null && manager != null) {
                        manager.getNetworkInfo(network)
                    } else {
                        null
                    }

                    retryAmt = retryAmt.inc()
                } while (stateInfo == null && retryAmt < 5)
            } catch (e: InterruptedException) {
                // An interrupt ends polling early; stateInfo keeps what the last completed attempt
                // read.
                e.printStackTrace()
            }

            val activeInfo = stateInfo

            if (activeInfo != null && activeInfo.isConnectedOrConnecting) {
                if (currentInfo.type == activeInfo.type && currentInfo.subType == activeInfo.subtype)
                    lastInfo.isAvailable = true
                // Assigning a new object leaves the copy in currentInfo untouched.
                lastInfo = getNetworkInfo(activeInfo)

                val enumeration = ArrayList<NetworkInterface>()
                try {
                    enumeration.addAll(
                        NetworkInterface.getNetworkInterfaces()
                            ?.toList() ?: listOf()
                    )
                } catch (e: SocketException) {
                    // If enumeration throws, the list stays empty and interfaceCount becomes 0.
                    e.printStackTrace()
                }

                interfaceCount = enumeration.size
            } else {
                val detailedState =
                    activeInfo?.detailedState ?: NetworkInfo.DetailedState.BLOCKED
                // Only these two fields are cleared, so after Wi-Fi drops, id and ip keep the old
                // SSID and address; equals still reports a change because isAvailable and type
                // differ from the prior reading.
                lastInfo.isAvailable = false
                lastInfo.type = 0
            }
        } finally {
            // Runs in finally, so listeners are notified even if reading throws. The first
            // argument is the pre-refresh copy and the second the new reading; for example, 3
            // interfaces before and 4 after gives true.
            for (listener in pending) {
                // true when the number of network interfaces changed
                listener.notifyChanged(currentInfo, lastInfo, interfaceCount != previousInterfaceCount)
            }
        }
    }

    companion object {

        @JvmField
        val networkUtils: NetworkUtils = NetworkUtils(4)

        val connectivityManagerLazy: Lazy<*> = lazy(ServiceFactory(2))

        val wifiManagerLazy: Lazy<*> = lazy(ServiceFactory(3))

        @JvmStatic
        fun getNetworkInfo(activeInfo: NetworkInfo): NetworkInfo2 {
            // refreshState passes only a connected or connecting result here, so the reading is
            // marked available up front.
            val activeState = NetworkInfo2()
            activeState.isAvailable = true

            // Mobile and other types leave ip, netMask and gateway empty; only Wi-Fi and ethernet
            // read interface addresses.
            when (activeInfo.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    activeState.type = 1
                    activeState.subType = activeInfo.subtype
                    activeState.subTypeName = "WIFI"
                    activeState.id = NetworkUtils.getWifiSsid()
                    activeState.ip = NetworkUtils.getInterfaceIpAddress("wlan")
                    activeState.netMask = NetworkUtils.getInterfaceNetmask("wlan")
                    activeState.gateway = NetworkUtils.getWifiGateway()
                }

                ConnectivityManager.TYPE_MOBILE -> {
                    activeState.type = 2
                    activeState.subType = activeInfo.subtype
                    activeState.subTypeName = activeInfo.subtypeName
                    activeState.id = "MOBILE"
                }

                ConnectivityManager.TYPE_ETHERNET -> {
                    activeState.type = 3
                    activeState.subType = activeInfo.subtype
                    activeState.subTypeName = activeInfo.subtypeName
                    activeState.id = "ETHERNET"
                    activeState.ip = NetworkUtils.getInterfaceIpAddress("eth")
                    activeState.netMask = NetworkUtils.getInterfaceNetmask("eth")
                    activeState.gateway = NetworkUtils.getEthernetGateway()
                }

                else -> {
                    activeState.type = 0
                    activeState.subType = activeInfo.subtype
                    activeState.subTypeName = "OTHER"
                    activeState.id = "OTHER"
                }
            }

            val declaredPermissions = PermissionUtils.manifestPermissions
            val locationPermissions: Array<String> = PermissionConstants.getPermissions(
                PermissionConstants.LOCATION
            )

            // Stored in every reading, so a change in location permission alone makes equals
            // differ and counts as a status change.
            activeState.locationPermission = PermissionUtils.hasPermissions(*locationPermissions)



            return activeState
        }

        @JvmField
        var context: Context? = null

        @JvmField
        var instance: NetworkStatusMonitor? = null


    }
}
