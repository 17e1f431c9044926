/*
 * Tracks the device's active network and keeps a snapshot of its type, addresses and Wi-Fi signal,
 * which it passes to registered listeners. init stores the application context and creates the
 * single instance; the companion's lazy system services read that context, so init must run before
 * any other call. The constructor takes a first snapshot and registers a connectivity callback
 * whose events post refreshes to a background handler thread. getStatus rebuilds the snapshot from
 * the active network through createNetworkInfo and the companion helpers, keeps the previous
 * snapshot in last, and passes both to every listener.
 */
package hik.common.os.networkswitch.utils

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.RouteInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import java.net.Inet4Address
import java.net.InterfaceAddress
import java.net.NetworkInterface
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.JvmStatic

class NetworkStatus private constructor() {

    /**
     * Called from the finally block of getStatus, on whichever thread ran it: the constructing
     * thread for the first snapshot, the handler thread afterwards.
     */
    interface OnChangeListener {
        fun onChange(last: NetworkInfo, current: NetworkInfo)
    }

    companion object {

        /**
         * Lazy, so the service is looked up on first use; touching it before init fails, because
         * the lateinit context is not yet set.
         */
        private val connectivityManager : ConnectivityManager? by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? }

        private val wifiManager : WifiManager? by lazy { context.getSystemService(Context.WIFI_SERVICE) as WifiManager? }

        private lateinit var context: Context

        @JvmStatic
        lateinit var instance: NetworkStatus
            private set

        /**
         * From API 28 the SSID comes from the configured network whose id matches the current
         * connection, and only with fine-location permission. On API 26 and 27 it comes from the
         * given info's extraInfo, and below that it starts empty. An empty result then falls back
         * to the connection's own ssid, and null becomes "". Without connection info the result is
         * "".
         */
        @JvmStatic
        fun getWifiSsid(networkInfo: android.net.NetworkInfo?):String{
            var ssid: String? = null
            var addNetWorkSSID: String? = ""
            val info = wifiManager?.connectionInfo
            if (info != null) {
                if (Build.VERSION.SDK_INT > 27) {
                    if (ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ) {
                        try {
                            ssid = wifiManager?.configuredNetworks?.firstOrNull { it.networkId == info.networkId }?.SSID
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ssid = ""
                        }
                    } else {
                        ssid = ""
                    }
                } else if (Build.VERSION.SDK_INT > 25) {
                    ssid = networkInfo?.extraInfo
                } else {
                    ssid = ""
                }
                if (TextUtils.isEmpty(ssid)) {
                    ssid = info.ssid
                    if (ssid == null) {
                        ssid = ""
                    }
                }
                addNetWorkSSID = ssid
            }
            return addNetWorkSSID.toString()
        }

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
            this.instance = NetworkStatus()
        }

        private fun calcMaskByPrefixLength(length: Int): String {
            var mask: Int = -1 shl 32 - length
            var partsNum = 4
            var bitsOfPart = 8
            var maskParts: Array<Int> = arrayOf<Int>(0, 0, 0, 0)
            for (i in 0..partsNum - 1) {
                val pos = partsNum - 1 - i
                maskParts[pos] = mask shr (i * bitsOfPart) and 255
            }
            var result: String = ""
            result = result.plus(maskParts[0])
            for (i in 1..partsNum - 1) {
                result = result.plus('.').plus(maskParts[i])
            }
            return result
        }

        private fun int2Ip(ip: Int?): String {
            return StringBuilder("")
                .append(ip?.and(0xFF))
                .append('.')
                .append(ip?.shr(8)?.and(0xFF))
                .append('.')
                .append(ip?.shr(16)?.and(0xFF))
                .append('.')
                .append(ip?.shr(24)?.and(0xFF))
                .toString()
        }

        private fun isCorrectIp(ipString: String): Boolean {
            if (ipString.equals("0.0.0.0")) {
                return false
            }
            if (ipString.length < 7 || ipString.length > 15) {
                return false
            }
            val ss = ipString.split(".").toTypedArray()
            if (ss.size != 4) {
                return false
            }
            for (str in ss) {
                val i: Int
                try {
                    i = str.toInt()
                } catch (e: Exception) {
                    return false
                }
                if (i < 0 || i > 255) {
                    return false
                }
            }
            return true
        }

        /**
         * Networks whose capabilities come back null are skipped, so the list can be shorter than
         * allNetworks.
         */
        fun allNetworks(): ArrayList<NetworkCapabilities> {
            val networks = connectivityManager?.allNetworks!!
            val networkCapabilities = arrayListOf<NetworkCapabilities>()
            for (it in networks) {
                val caps = connectivityManager?.getNetworkCapabilities(it)
                caps?.let { networkCapabilities.add(caps) }
            }
            return networkCapabilities
        }

        /**
         * The return inside the inlined forEach exits this method, so the result is the gateway of
         * the first route that passes isCorrectIp. A route with no gateway yields the text "null",
         * which fails the check.
         */
        fun getEthernetGateWay(): String {
            val link = connectivityManager?.getLinkProperties(connectivityManager?.activeNetwork)
            val linkAddresses: List<RouteInfo>? = link?.routes

            return if (!linkAddresses.isNullOrEmpty()) {
                0.until(linkAddresses!!.size).forEach {
                    val gateWay = linkAddresses[it].gateway?.hostAddress
                    if (isCorrectIp(gateWay.toString())) return gateWay.toString()
                }
                ""
            } else {
                ""
            }
        }

        /**
         * Like getEthernetGateWay, the return inside forEach exits with the first link address of
         * the active network that is dotted IPv4. IPv6 addresses are passed over, and "" comes
         * back when none qualify.
         */
        fun getEthernetIpAddress(): String {
            val link = connectivityManager?.getLinkProperties(connectivityManager?.activeNetwork)
            val linkAddresses: List<LinkAddress>? = link?.linkAddresses

            return if (!linkAddresses.isNullOrEmpty()) {
                0.until(linkAddresses!!.size).forEach {
                    val address = linkAddresses[it].address
                    val ip = address.hostAddress
                    if (isCorrectIp(ip.toString())) return address.hostAddress
                }
                ""
            } else {
                ""
            }
        }

        /**
         * Returns 2 as soon as any known network has Ethernet transport, otherwise 1.
         */
        fun getEthernetState(): Int {
            var res = 1
            for (it in allNetworks()) {
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    res = 2
                    break
                }
            }
            return res
        }


        /**
         * Reads the DHCP lease of the Wi-Fi interface, whatever network is active.
         */
        fun getGateway(): String = int2Ip(wifiManager?.dhcpInfo?.gateway)


        /**
         * Returns "" when no interface is up under that display name or when it has no IPv4
         * address.
         */
        fun getIpAddressMaskForInterfaces(interfaceName: String): String {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val interFace = interfaces.nextElement()
                // Only an interface that is up and carries the given name matches; the mask of
                // its first IPv4 address is returned.
                if (interFace.isUp && interfaceName.equals(interFace.displayName)) {
                    val addresses: List<InterfaceAddress?> = interFace.interfaceAddresses
                    for (address in addresses) {
                        if (address!!.address is Inet4Address) {
                            return calcMaskByPrefixLength(address.networkPrefixLength.toInt())
                        }
                    }
                }
            }
            return ""
        }


        /**
         * The count is checked after each network, so 2 comes back only once two cellular networks
         * are seen; one or none gives 1.
         */
        fun getMobileState(): Int {
            var num = 0
            for (it in allNetworks()) {
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    num++
                }
                if (num == 2) return 2
            }
            return 1
        }

        fun getNetMask(): String = int2Ip(wifiManager?.dhcpInfo?.netmask)


        fun getRssi(): Int {
            val rssi = wifiManager?.connectionInfo?.rssi!!
            // Each range includes its lower bound, so -50 gives 3, -75 gives 2, -100 gives 1;
            // -60 gives 2, -80 gives 1.
            if (rssi >= -50 && rssi < 0) {
                return 3
            }
            if (rssi >= -75 && rssi < -50) {
                return 2
            }
            if (rssi >= -100 && rssi < -75) {
                return 1
            }
            // Zero, positive values and anything below -100 all end here.
            return 0
        }


        fun getWifiIp(): String = int2Ip(wifiManager?.connectionInfo?.ipAddress)


        /**
         * Returns 2 when any known network has Wi-Fi transport, otherwise 1.
         */
        fun getWifiState(): Int {
            var res = 1
            for (it in allNetworks()) {
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    res = 2
                    break
                }
            }
            return res
        }
    }

    /**
     * createNetworkInfo sets type to 1 for Wi-Fi, 2 for mobile, 3 for Ethernet and 0 for other.
     * The default of -1 marks a snapshot that was never filled, which the current getter checks.
     */
    data class NetworkInfo(
        var isAvailable: Boolean = false,
        var type: Int = -1,
        var subType: Int = 0,
        var subTypeName: String = "",
        var id: String = "",
        var ip: String = "",
        var netMask: String = "",
        var gateway: String = "",
        var wifiRssi: Int = 0
    )

    /**
     * The thread starts only when handler is first used.
     */
    private val handlerThread = HandlerThread("NetworkManagerThread")

    private val handler: Handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * A single instance lets the current getter remove pending copies before posting again, so
     * repeated reads queue at most one refresh.
     */
    private val refreshRunnable = Runnable { getStatus() }

    /**
     * True only when getStatus saw an active network whose detailed state is BLOCKED.
     */
    @Volatile
    private var blocked = false

    /**
     * Copy of _current taken at the start of each getStatus, so listeners get the state from
     * before the refresh.
     */
    @Volatile
    private var last = NetworkInfo()

    @Volatile
    private var _current = NetworkInfo()

    val current: NetworkInfo
        get() {
            // A blocked state or a never-filled snapshot (type -1) queues a refresh on the
            // handler thread, and the getter returns the snapshot it has.
            if (blocked || _current.type == -1) {
                handler.removeCallbacks(refreshRunnable)
                handler.post(refreshRunnable)
            }
            return _current
        }

    /**
     * Copy-on-write, so listeners can be added or removed from another thread while getStatus
     * iterates.
     */
    private val listeners = CopyOnWriteArrayList<OnChangeListener >()

    /**
     * listeners is initialized above this block, so the first getStatus runs on the constructing
     * thread and notifies an empty list. It runs before the callback is registered.
     */
    init {
        getStatus()
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            NetworkCallback()
        )
    }

    class NetworkChangeListener : OnChangeListener{

        var mNetChange = false

        override fun onChange(last: NetworkInfo, current: NetworkInfo) {

        }
    }

    /**
     * Ethernet leaves wifiRssi at 0, and mobile and other types fill no address fields. The
     * Ethernet mask looks up the active network's interface name among the system interfaces.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun createNetworkInfo(networkInfo: android.net.NetworkInfo): NetworkInfo {
        val res = NetworkInfo()
        res.isAvailable = true
        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> {
                res.type = 1
                res.subType = networkInfo.subtype
                res.subTypeName = "WIFI"
                res.id = getWifiSsid(networkInfo)
                res.ip = getWifiIp()
                res.netMask = getNetMask()
                res.gateway = getGateway()
                res.wifiRssi = getRssi()
            }
            ConnectivityManager.TYPE_ETHERNET -> {
                res.type = 3
                res.subType = networkInfo.subtype
                res.subTypeName = networkInfo.subtypeName
                res.id = "ETHERNET"
                res.ip = getEthernetIpAddress()
                res.netMask =
                    getIpAddressMaskForInterfaces(connectivityManager?.getLinkProperties(connectivityManager?.activeNetwork)?.interfaceName.toString())
                res.gateway = getEthernetGateWay()

            }
            ConnectivityManager.TYPE_MOBILE -> {
                res.type = 2
                res.subType = networkInfo.subtype
                res.subTypeName = networkInfo.subtypeName
                res.id = "MOBILE"
            }
            else -> {
                res.type = 0
                res.subType = networkInfo.subtype
                res.subTypeName = "OTHER"
                res.id = "OTHER"
            }
        }

        return res
    }




    /**
     * Each broadcast posts a refresh to the handler thread, so getStatus never runs on the
     * receiver's thread.
     */
    inner class NetworkReceiver  : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handler.post(Runnable { refreshStatus(this@NetworkStatus) })
        }

        private fun refreshStatus(status: NetworkStatus) {
            status.getStatus()
        }
    }

    /**
     * Every event moves its refresh to the handler thread with a 30 ms delay.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        /**
         * 记录上一次检查的时间戳
         */
        private var lastUpdateTime = 0L

        private fun refreshOnLost(status: NetworkStatus) {
            status.getStatus()
        }

        private fun refreshOnAvailable(status: NetworkStatus) {
            status.getStatus()
        }

        /**
         * 连接恢复时执行检查，无论是[onAvailable]、[onCapabilitiesChanged]还是[onLinkPropertiesChanged]，
         * 它们往往会短时间内接连出发，该方法检查如果上一次检查的时间与当前时间仅相隔持续时间不大于30ms则会忽略。
         */
        private fun onAvailableInternal() {
            val now = SystemClock.elapsedRealtime()
            val duration = now - lastUpdateTime
            // With events at 1000, 1010, 1025 and 1040 ms, the first posts a refresh; the next two
            // are within 30 ms and are dropped; 1040 is 40 ms on and posts another. lastUpdateTime
            // starts at 0, so the first event always passes.
            if (duration > 30) {
                this.lastUpdateTime = now
                handler.postDelayed({ refreshOnAvailable(this@NetworkStatus) }, 30)
            }
        }

        override fun onAvailable(network: Network) {
            onAvailableInternal()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            onAvailableInternal()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            onAvailableInternal()
        }

        /**
         * No debounce here, so each lost network posts its own refresh.
         */
        override fun onLost(network: Network) {
            handler.postDelayed({ refreshOnLost(this@NetworkStatus) }, 30)
        }
    }

    fun go2WifiSetting(){
        val intent = Intent()
        intent.action = Settings.ACTION_WIFI_SETTINGS
        // A new task is required because the stored context is the application context, not an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Synchronized so that the constructor, handler refreshes and outside callers never build
     * snapshots at the same time.
     */
    @Synchronized
    fun getStatus() {
        try {
            var info: android.net.NetworkInfo? = null
            last = _current.copy()
            var retry = 0
            try {
                // While no active network info is found, this tries up to five times with 150 ms
                // pauses, so it can sleep about 600 ms. An interrupt stops the loop with whatever
                // info it has.
                do {
                    if (retry > 0) {
                        Thread.sleep(150)
                    }
                    info = connectivityManager?.activeNetwork?.let { connectivityManager?.getNetworkInfo(it) }
                    retry++
                } while (info == null && retry < 5)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            if (info != null && info.isConnectedOrConnecting) {
                blocked = false
                if (last.type == info.type && last.subType == info.subtype) {
                    _current.isAvailable = true
                }
                _current = createNetworkInfo(info)
            } else {
                // A missing network gives false here, so blocked and a queued refresh from current
                // follow only from a real BLOCKED state.
                blocked = info?.detailedState == android.net.NetworkInfo.DetailedState.BLOCKED
                // The other fields are kept, so type and addresses still show the last network
                // while it is marked unavailable.
                _current.isAvailable = false
            }
        } finally {
            // Runs even when building the snapshot throws; listeners then get last and an
            // unchanged _current before the exception propagates.
            listeners.forEach {
                it.onChange(last,_current)
            }
        }

    }

    /**
     * These read through current, so each can queue a refresh.
     */
    val isWifi :Boolean
    get() = current.type == 1

    val isMobile :Boolean
    get() = current.type == 2

    val isEthernet :Boolean
    get() = current.type == 3

    val isAvailable :Boolean
    get() = current.isAvailable

    /**
     * The list does not check for duplicates, so a listener added twice is called twice, and one
     * unregister removes only one copy.
     */
    fun registerOnChangeListener(l: OnChangeListener) {
        listeners.add(l)
    }

    fun unregisterOnChangeListener(l: OnChangeListener) {
        listeners.remove(l)
    }
}
