/*
 * Keeps a snapshot of the device's active network and tells registered listeners each time it is
 * re-read. Each refresh copies the last snapshot into currentState, polls ConnectivityManager for
 * the active network, rebuilds latestState through buildNetworkState, recounts the network
 * interfaces, and then calls every listener with both snapshots and whether that count changed.
 * Refreshes come from the constructor, from ConnectivityCallback posting onto a private handler
 * thread, and from NetworkReceiver on connectivity broadcasts. The companion's context must be
 * assigned before instance is first read, because construction immediately queries the system
 * services through it.
 */
package hik.business.os.convergence.component.network

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.log.Logger2
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Enumeration

class NetworkManager {

    companion object {
        private val TAG = NetworkManager::class.simpleName

        /**
         * Created on first read; that construction runs a blocking refresh on the reading thread
         * and registers the network callback, so context must already be set.
         */
        var instance: NetworkManager? = null
            get() {
                if (field == null) {
                    field = NetworkManager()
                }
                return field
            }
            private set

        /**
         * Every lazy service lookup below reads this; since it is lateinit, reading a service
         * before assignment throws.
         */
        lateinit var context: Context

        /**
         * Resolved once and cached; if the service is null, every active-network query yields
         * null, so a refresh retries and then ends in the unavailable branch.
         */
        private val connectivityManager by lazy {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }

        private val wifiManager by lazy {
            context.getSystemService(Context.WIFI_SERVICE) as

                    WifiManager?
        }

        private val telephonyManager by lazy {
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        }

        /**
         * Computed once per process from the SIM operator string: a ready SIM whose operator is
         * all digits, e.g. "12345", gives 12345, while no SIM, a non-ready SIM or a non-numeric
         * operator gives 0. Later SIM changes are not picked up.
         */
        private val mobileIsp by lazy {
            System.nanoTime()
            var mcc: Int = 0
            if (telephonyManager?.simState == TelephonyManager.SIM_STATE_READY) {
                val simOperator: String? = telephonyManager?.getSimOperator()
                if (simOperator?.isNotEmpty() == true && TextUtils.isDigitsOnly(simOperator)) {
                    mcc = simOperator.toInt()
                }
            }
            mcc
        }

        /**
         * Maps the platform connection type onto NetworkState's numbering and builds an id that
         * tells networks apart; the result is always marked available, since the caller only
         * passes a connected or connecting network.
         */
        fun buildNetworkState(networkInfo: NetworkInfo): NetworkState {
            val state = NetworkState()
            state.isAvailable = true
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                state.type = ConnectivityManager.TYPE_WIFI
                state.subType = networkInfo.subtype
                state.subTypeName = "WIFI"
                state.isp = 0
                // The id is "WIFI-" plus the SSID found below, or just "WIFI-" when there is no
                // connection info.
                state.id = "WIFI-" + run {
                    val connectionInfo = wifiManager?.connectionInfo
                    if (connectionInfo != null) {
                        var ssid: String? = null
                        // Above API 27 the SSID comes from the configured network whose networkId
                        // matches the current connection, and only with fine location permission;
                        // any exception leaves ssid null. On API 26 and 27 the NetworkInfo
                        // extraInfo is used instead.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                try {
                                    ssid =
                                        wifiManager?.configuredNetworks?.find { it.networkId == connectionInfo.networkId }?.SSID
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            ssid = networkInfo.extraInfo
                        }
                        // Fallback for all API levels, including 25 and below: the connection
                        // info's own SSID, or an empty string, so ssid is non-null at the !!
                        // below.
                        if (TextUtils.isEmpty(ssid)) {
                            ssid = connectionInfo.ssid ?: ""
                        }
                        return@run ssid!!
                    }
                    return@run ""
                }
            } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                state.type = ConnectivityManager.TYPE_MOBILE
                state.subType = networkInfo.subtype
                state.subTypeName = networkInfo.subtypeName
                state.isp = mobileIsp
                // For example, subtype 13 with isp 12345 gives "MOBILE-13-12345".
                state.id = "MOBILE-${state.subType}-${state.isp}"
            } else if (networkInfo.type == ConnectivityManager.TYPE_ETHERNET) {
                // Stored as 2 rather than the platform ethernet constant, to keep NetworkState's
                // own numbering.
                state.type = 2
                state.subType = networkInfo.subtype
                state.subTypeName = "ETHERNET"
                state.isp = 0
                state.id = "ETH-${state.subType}-${state.isp}"
            } else {
                state.type = 3
                state.subType = networkInfo.subtype
                state.subTypeName = "OTHER"
                state.isp = 0
                // All remaining network types share this one id and type 3, so two of them differ
                // only by subType and subTypeName.
                state.id = "OTHER"
            }
            return state
        }
    }

    /**
     * Mutable value holder; equals and hashCode cover all six fields, so listeners can compare the
     * before and after snapshots directly.
     */
    class NetworkState {
        var isAvailable = false

        // 0 mobile, 1 wifi, 2 ethernet, 3 other, -1 not yet known
        var type: Int
        var subType: Int
        var subTypeName: String
        var isp: Int
        var id: String

        constructor() {
            type = -1
            subType = 0
            subTypeName = ""
            isp = 0
            id = ""
        }

        constructor(
            isAvailable: Boolean,
            type: Int,
            subType: Int,
            subTypeName: String,
            ispNumber: Int,
            id: String
        ) {
            this.isAvailable = isAvailable
            this.type = type
            this.subType = subType
            this.subTypeName = subTypeName
            this.isp = ispNumber
            this.id = id
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkState) return false
            if (this.isAvailable != other.isAvailable) return false
            if (this.type != other.type) return false
            if (this.subType != other.subType) return false
            if (this.subTypeName != other.subTypeName) return false
            if (this.isp != other.isp) return false
            if (this.id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (isAvailable) 1 else 0
            result = 31 * result + type
            result = 31 * result + subType
            result = 31 * result + subTypeName.hashCode()
            result = 31 * result + isp
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "(isAvailable=$isAvailable, type=$type, subType=$subType, subTypeName='$subTypeName', isp=$isp, id='$id')"
        }

    }

    interface NetworkChangeListener {
        /**
         * currentNetworkState is the snapshot from before the refresh, latestNetworkState the
         * result, and update is true when the interface count changed, e.g. 3 before and 4 after.
         */
        fun onNetworkChanged(
            currentNetworkState: NetworkState,
            latestNetworkState: NetworkState,
            update: Boolean
        )
    }

    /**
     * Refreshes directly on the thread that delivers the broadcast rather than through mHandler,
     * and ignores every action other than CONNECTIVITY_ACTION.
     */
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger2.log(TAG, "NetworkReceiver onReceive")
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                refreshNetworkState()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        /**
         * Coalesces bursts: a refresh is posted 30 ms later only if more than 30 ms have passed
         * since the last post, e.g. events at 1000 and 1020 ms post once and one at 1040 ms posts
         * again. lastTriggerTime starts at 0, so the first event always posts.
         */
        fun scheduleRefresh() {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime - lastTriggerTime > 30) {
                lastTriggerTime = elapsedRealtime
                mHandler.postDelayed(
                    { refreshNetworkState() },
                    30
                )
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            scheduleRefresh()
        }

        override fun onAvailable(network: Network) {
            scheduleRefresh()
        }

        /**
         * Lost events bypass the throttle, so each disconnect is always followed by a refresh.
         */
        override fun onLost(network: Network) {
            mHandler.postDelayed(
                { refreshNetworkState() },
                30
            )
        }

        var lastTriggerTime = 0L
    }

    private var blocked = false
    private var previousInterfaceCount = 0
    private var interfaceCount = 0
    /**
     * Started only when mHandler is first used, i.e. on the first callback post; refreshes posted
     * there run one after another on this single thread.
     */
    private val handlerThread = HandlerThread("NetworkManagerThread")
    val mHandler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }
    val listeners = ArrayList<NetworkChangeListener>()
    private var currentState = NetworkState()
    private var latestState = NetworkState()

    /**
     * The first refresh runs synchronously before any listener can have been added, so no listener
     * is notified of it.
     */
    init {
        refreshNetworkState()
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            ConnectivityCallback()
        )
    }


    private fun refreshNetworkState() {
        try {
            // A copy, not a reference: latestState may be mutated in place below, and without the
            // copy currentState would change along with it.
            currentState = NetworkState(
                latestState.isAvailable,
                latestState.type,
                latestState.subType,
                latestState.subTypeName,
                latestState.isp,
                latestState.id
            )

            // Lets the listener flag compare this refresh's count with the previous one; when the
            // network is down the count is not recounted, so the flag is false.
            previousInterfaceCount = interfaceCount

            var networkInfo: NetworkInfo? = null

            // Query the active network up to five times, 150 ms apart
            var maxQuery = 5
            do {
                try {
                    // The first pass (maxQuery 5) queries at once and each later pass waits 150
                    // ms, so a persistently null result blocks the calling thread for about 600
                    // ms.
                    if (maxQuery-- < 5) {
                        Thread.sleep(150)
                    }
                    val activeNetwork = connectivityManager?.activeNetwork
                    networkInfo =
                        activeNetwork?.let { connectivityManager?.getNetworkInfo(it) }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    // An interrupt stops polling and keeps whatever was found so far.
                    break
                }
            } while (networkInfo == null && maxQuery > 0)

            // Connecting counts as connected, so a network still coming up already replaces
            // latestState.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {

                blocked = false

                if (currentState.type == networkInfo.type && currentState.subType == networkInfo.subtype) {
                    latestState.isAvailable = true
                }

                latestState = buildNetworkState(networkInfo)

                val interfaces = ArrayList<NetworkInterface>()

                // A SocketException or a null enumeration leaves the list empty, so the count
                // becomes 0.
                try {
                    val networkInterfaces: Enumeration<NetworkInterface>? =
                        NetworkInterface.getNetworkInterfaces()
                    interfaces.addAll(
                        if (networkInterfaces != null) Collections.list(
                            networkInterfaces
                        ) else Collections.emptyList<NetworkInterface>()
                    )
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
                interfaceCount = interfaces.size

            } else {
                // Only a non-null info whose detailed state is BLOCKED sets this; a missing
                // network gives false.
                blocked = networkInfo?.detailedState == NetworkInfo.DetailedState.BLOCKED
                // Keeps the last network's type and id and only marks it unavailable, so listeners
                // can see which network went away.
                latestState.isAvailable = false
            }
        } finally {
            // Inside finally, so listeners are called after every refresh whether or not anything
            // changed, even when an unchecked exception escapes, and they run on the refreshing
            // thread.
            for (listener in listeners) {
                listener.onNetworkChanged(
                    currentState,
                    latestState,
                    interfaceCount != previousInterfaceCount
                )
            }
        }
    }
}
