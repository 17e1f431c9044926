/*
 * Tracks the device's active network and reports its changes. Constructing the class takes a first
 * snapshot and registers a ConnectivityManager callback. Each callback then posts
 * refreshNetworkState onto a private handler thread, which waits briefly for active network info,
 * builds a NetworkInfo snapshot through buildSnapshot and counts the system's network interfaces.
 * Every refresh ends by passing the previous and new snapshots, plus whether the interface count
 * moved, to each registered NetworkChangeListener. NetworkChangeReporter is one such listener: it
 * gathers WiFi, wired and cellular details from the companion helpers and forwards them as a map
 * to the Flutter channel, at most once per two seconds. The companion's context must be set before
 * any of this runs, because the lazily created system services read it.
 */
package hik.business.os.convergence.component.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo as AndroidNetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import hik.business.os.convergence.component.permission.PermissionUtils
import hik.business.os.convergence.component.utils.DimenUtils
import ezpm.util6.CommonUtils2 as IpUtils
import hik.business.os.convergence.ep.module.EntryHelper
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Enumeration

class NetworkStatus {

    /**
     * The thread is started only when handler is first read, so no thread runs until a callback or
     * other code touches handler.
     */
    val networkThread = HandlerThread("NetworkManagerThread")

    val handler: Handler by lazy {
        networkThread.start()
        Handler(networkThread.looper)
    }


    /**
     * 网络状态，type：1 WiFi，2 蜂窝，3 有线，0 其他
     */
    data class NetworkInfo(
        var locationPermission: Boolean = true,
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
     * Receives snapshots from refreshNetworkState; networkChange is true only when the count of
     * network interfaces differs from the previous refresh.
     */
    interface NetworkChangeListener {
        fun onNetworkChanged(last: NetworkInfo, current: NetworkInfo, networkChange: Boolean)
    }



    /**
     * 网络变化时间广播匹配类
     */
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    /**
     * 监听系统网络回调，收到变化后刷新网络状态
     */
    @RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
    inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Elapsed-realtime of the last posted refresh, used by scheduleRefresh to drop bursts of
         * callbacks closer than 30 ms apart.
         */
        private var lastUpdateTime = 0L
        override fun onAvailable(network: Network) {
            scheduleRefresh()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            scheduleRefresh()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            scheduleRefresh()
        }

        /**
         * Loss skips scheduleRefresh's connectivity check and throttle, so a refresh still runs
         * when DimenUtils reports no connection, which lets refreshNetworkState mark the state
         * unavailable.
         */
        override fun onLost(network: Network) {
            handler.postDelayed({
                refreshNetworkState()
            }, 30L)
        }

        private fun scheduleRefresh() {
            //网络未连接时不处理，并限制刷新频率
            if (! DimenUtils.isNetworkConnected(context)) return

            val currentTime = SystemClock.elapsedRealtime()
            // Example: callbacks at 1000 ms and 1020 ms post one refresh, while a callback at 1040
            // ms posts another because 40 > 30. Refreshes run on networkThread, so the sleeps in
            // refreshNetworkState do not block the thread that delivers callbacks.
            if (currentTime - lastUpdateTime > 30L) {
                lastUpdateTime = currentTime
                handler.postDelayed({
                    refreshNetworkState()
                }, 30L)
            }
        }



    }

    /**
     * 网络变化时间上报类
     */
    class NetworkChangeReporter : NetworkChangeListener {
        /**
         * Set after a report and cleared two seconds later on the main looper; while it is set,
         * every call returns without sending.
         */
        private var reported = false
        /**
         * This is a main-looper handler, so the two-second reset runs on the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        override fun onNetworkChanged(
            last: NetworkInfo,
            current: NetworkInfo,
            networkChange: Boolean
        ) {
            // Uses data-class equality, so any differing field between the two snapshots,
            // including wifiRssi or locationPermission, counts as a change.
            val isType = last != current
            var wifiInfoMap : HashMap<String, Any?>
            var wiredInfoMap : HashMap<String, Any?>
            var networkInfoMap : HashMap<String, Any?>
            if (reported) return
            if (isType || networkChange ) {
                networkInfoMap = hashMapOf()
                // 网络状态，usedType：1 WiFi，3 有线，2 蜂窝，0 其他
                val usedType =
                    when {
                        // The first match wins: WiFi is preferred over wired, and wired over
                        // cellular. With WiFi status 1, wired 2 and cellular 2, the result is 3.
                        getWifiStatus() == 2 -> 1
                        getWiredStatus() == 2 -> 3
                        getCellularStatus() == 2 -> 2
                        else -> 0
                    }

                networkInfoMap["usedType"] = usedType

                // Status values come straight from the companion helpers: 2 means connected, 1
                // means not.
                networkInfoMap["wifiStatus"] = getWifiStatus()
                networkInfoMap["cellularStatus"] = getCellularStatus()
                networkInfoMap["wiredStatus"] = getWiredStatus()

                wifiInfoMap = hashMapOf()
                //wifi
                wifiInfoMap["ssid"] = getWifiSsid()
                // getInterfaceNetmask matches interface names as substrings and getInterfaceIp
                // goes through IpUtils; either returns "--" when nothing matches.
                wifiInfoMap["netMask"] = getInterfaceNetmask("wlan")
                wifiInfoMap["ipAddress"] = getInterfaceIp("wlan")
                wifiInfoMap["gateway"] = getWifiGateway()
                wifiInfoMap["wifiSignalStrength"] = 0
                networkInfoMap["wifiInfo"] = wifiInfoMap

                wiredInfoMap = hashMapOf()
                //有线
                wiredInfoMap["ssid"] = current.id
                wiredInfoMap["netMask"] = getInterfaceNetmask("eth")
                wiredInfoMap["ipAddress"] = getInterfaceIp("eth")
                wiredInfoMap["gateway"] = getWiredGateway()
                wiredInfoMap["wifiSignalStrength"] = current.wifiRssi
                networkInfoMap["wiredInfo"] = wiredInfoMap


                networkInfoMap["locationPermission"] = PermissionUtils.hasPermissions(
                    *PermissionUtils.getLocationPermissions())

                // The call happens on whatever thread invoked onNetworkChanged, normally
                // networkThread rather than the main thread.
                EntryHelper.nativeToFlutterChannelFunction.networkConnectivityChanged(networkInfoMap)

                // 2秒内不重复上报
                handler.removeCallbacksAndMessages(null)
                // Clearing pending callbacks first leaves at most one reset queued on this
                // reporter's handler.
                handler.postDelayed({
                    reported = false
                }, 2000L)
                reported = true
            }



        }
    }

    /**
     * previousInterfaceCount and interfaceCount are compared after each refresh to set the
     * networkChange flag. interfaceCount keeps its old value when a refresh returns early with no
     * connection.
     */
    var previousInterfaceCount: Int = 0
    var interfaceCount: Int = 0
        private set

    /**
     * Going by the code, currentState holds the snapshot from before the latest refresh and
     * lastState holds the newest one. Listeners receive them in that order, as last and current.
     */
    var currentState = NetworkInfo()
        private set
    /**
     * Listeners are notified in insertion order at the end of every refresh, including refreshes
     * that find no connection.
     */
    val listeners = ArrayList<NetworkChangeListener>()
    var lastState = NetworkInfo()
        private set
    /**
     * init runs after the property initializers above, so listeners exists but is still empty, and
     * the first refresh notifies nobody.
     */
    init {
        // Runs synchronously on the constructing thread and can sleep up to 4 × 150 ms waiting for
        // network info.
        refreshNetworkState()

        val networkRequestBuilder = NetworkRequest.Builder()
        // With a null connectivityManager no callback is registered, so no callback-driven
        // refreshes happen.
        connectivityManager?.registerNetworkCallback(networkRequestBuilder.build(), NetworkChangeCallback())

    }

    /**
     * Order matters here. The old snapshot and count are saved first, then a new snapshot replaces
     * lastState, then the interface count is refreshed. The finally block notifies listeners
     * whether the method completes, returns early or throws.
     */
    @SuppressLint("MissingPermission")
    fun refreshNetworkState() {
        val localListeners = listeners

        try {
            // 更新前一个状态
            currentState = lastState.copy()
            previousInterfaceCount = interfaceCount

            var networkInfo: AndroidNetworkInfo? = null

            try {
                // Tries up to five times and sleeps 150 ms before each retry, so a missing active
                // network costs at most 600 ms. An interrupt ends the wait early, possibly leaving
                // networkInfo null.
                var loopCount = 0
                do {
                    if (loopCount > 0) {
                        // 未获取到网络信息时稍后重试
                        Thread.sleep(150)
                    }
                    val network = connectivityManager?.activeNetwork
                    networkInfo = if (network != null) {
                        connectivityManager?.getNetworkInfo(network)
                    } else {
                        null
                    }
                    loopCount ++
                } while (networkInfo == null && loopCount < 5)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // With no network or a disconnected one, the previous snapshot is kept but marked
            // unavailable with type 0. interfaceCount is left alone, so listeners get
            // networkChange false.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
                lastState.run {
                    isAvailable = false
                    type = 0
                }
                return
            }

            //类型和子类型未变化时标记为可用
            if (currentState.type == networkInfo.type && currentState.subType == networkInfo.subtype) {
                lastState.run {
                    isAvailable = true
                }
            }

            //记录网络变化
            lastState = buildSnapshot(networkInfo)

            // 更新网络接口
            val networkList = mutableListOf<NetworkInterface?>()

            try {
                // A null enumeration leaves the list empty, so the count becomes 0.
                val networkInterfaces: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
                var networkInterfacesList: List<NetworkInterface?>? = emptyList()
                if (null != networkInterfaces) {
                    networkInterfacesList = Collections.list(networkInterfaces)
                }
                networkList.addAll(networkInterfacesList ?: emptyList())
            } catch (e1: SocketException) {
                e1.printStackTrace()
            }

            // Counts every interface the system lists, whether up or down, including loopback.
            interfaceCount = networkList.size
        } finally {
            localListeners.forEach {
                var changed = false
                // The comparison reduces to changed = interfaceCount != previousInterfaceCount;
                // for example, 5 interfaces before and 6 now gives true, and 5 and 5 gives false.
                if (changed != (interfaceCount != previousInterfaceCount)) {
                    changed = interfaceCount != previousInterfaceCount
                }
                // Arguments are passed as (previous snapshot, new snapshot, changed), following
                // the field roles noted at currentState.
                it.onNetworkChanged(currentState, lastState, changed)
            }

        }
    }

    companion object {
        /**
         * Must be assigned before constructing NetworkStatus or calling any helper that reaches
         * connectivityManager, wifiManager or getWifiSsid; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context : Context
        var instance: NetworkStatus? = null
        /**
         * Resolved once, on first access, from the context set at that moment; later changes to
         * context do not replace it.
         */
        val connectivityManager: ConnectivityManager? by lazy {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        }
        val wifiManager: WifiManager? by lazy {
            context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        }

        /**
         * 根据系统网络信息创建网络状态
         */
        fun buildSnapshot(networkInfo: AndroidNetworkInfo): NetworkInfo {
            // Type codes follow NetworkInfo's comment: 1 WiFi, 2 cellular, 3 wired, 0 other. Only
            // WiFi and wired snapshots get ip, netMask and gateway; the others keep the empty
            // defaults.
            val snapshot = NetworkInfo()
            snapshot.isAvailable = true
            when (networkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    snapshot.type = 2
                    snapshot.subType = networkInfo.subtype
                    snapshot.subTypeName = networkInfo.subtypeName
                    snapshot.id = "MOBILE"
                }

                ConnectivityManager.TYPE_WIFI -> {
                    snapshot.type = 1
                    snapshot.subType = networkInfo.subtype
                    snapshot.subTypeName = "WIFI"
                    // getWifiSsid needs fine location on SDK above 27, so id can be an empty
                    // string or the connectionInfo fallback without it.
                    snapshot.id = getWifiSsid()
                    snapshot.ip = getInterfaceIp("wlan")
                    snapshot.netMask = getInterfaceNetmask("wlan")
                    snapshot.gateway = getWifiGateway()
                    snapshot.wifiRssi = 0
                }

                ConnectivityManager.TYPE_ETHERNET -> {
                    snapshot.type = 3
                    snapshot.subType = networkInfo.subtype
                    snapshot.subTypeName = networkInfo.subtypeName
                    snapshot.id = "ETHERNET"
                    snapshot.ip = getInterfaceIp("eth")
                    snapshot.netMask = getInterfaceNetmask("eth")
                    snapshot.gateway = getWiredGateway()
                }

                else -> {
                    snapshot.type = 0
                    snapshot.subType = networkInfo.subtype
                    snapshot.subTypeName = "OTHER"
                    snapshot.id = "OTHER"
                }
            }

            //定位权限
            snapshot.locationPermission = PermissionUtils.hasPermissions(*PermissionUtils.getLocationPermissions())
            return snapshot
        }

        /**
         * Uses every network the system knows about, not just the active one; the !! requires
         * connectivityManager to be non-null.
         */
        fun getAllNetworkCapabilities(): ArrayList<NetworkCapabilities> {
            val allNetworks = connectivityManager?.allNetworks
            val list = ArrayList<NetworkCapabilities>()
            for (network in allNetworks!!) {
                val capabilities = connectivityManager?.getNetworkCapabilities(network)
                if (capabilities != null) {
                    list.add(capabilities)
                }
            }
            return list
        }

        /**
         * 前缀长度转换为点分十进制子网掩码
         */
        fun prefixLengthToMask(prefixLength: Int): String {
            // Example: prefix 24 gives -1 shl 8 = 0xFFFFFF00. Reading bytes from the low end fills
            // parts[3] down to parts[0] with 0, 255, 255, 255, giving 255.255.255.0. Prefix 0
            // needs its own case because a JVM Int shift uses only the low five bits of the count,
            // so shl 32 would leave -1 and yield 255.255.255.255.
            val mask = if (prefixLength == 0) 0 else -1 shl (32 - prefixLength)
            val parts = IntArray(4)
            for (i in 0 until 4) {
                parts[3 - i] = (mask shr (i * 8)) and 0xff
            }
            var result = "" + parts[0]
            for (i in 1 until 4) {
                result = result + "." + parts[i]
            }
            return result
        }

        fun getWiredGateway(): String {
            val allNetworks = connectivityManager?.allNetworks
            for (network in allNetworks!!) {
                val capabilities = connectivityManager?.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    val routes = connectivityManager?.getLinkProperties(network)?.routes
                    if (routes != null && routes.isNotEmpty()) {
                        for (route in routes) {
                            val hostAddress = route.gateway?.hostAddress
                            if (isValidIpv4(hostAddress.toString())) {
                                return hostAddress.toString()
                            }
                        }
                    }
                }
            }
            return ""
        }

        /**
         * 有线网络状态：2 已连接，1 未连接
         */
        fun getWiredStatus(): Int {
            // Any network with ethernet transport counts, whether or not it is the active one.
            for (capabilities in getAllNetworkCapabilities()) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return 2
                }
            }
            return 1
        }

        fun getWifiGateway(): String {
            val gateway = wifiManager?.dhcpInfo?.gateway
            // dhcpInfo stores the first octet in the lowest byte, so 0x0101A8C0 becomes
            // 192.168.1.1. If wifiManager or dhcpInfo is null, every term is null and the result
            // is "null.null.null.null".
            return "" + gateway?.and(0xff) +
                    '.' + gateway?.shr(8)?.and(0xff) +
                    '.' + gateway?.shr(16)?.and(0xff) +
                    '.' + gateway?.shr(24)?.and(0xff)
        }

        /**
         * Tries two sources in order. First come the interfaces IpUtils.findNetworkInterfaces
         * returns for the name, taking the first non-loopback IPv4 address. Then, for "eth" on SDK
         * above 24 only, come the link addresses of ethernet networks. "--" means neither produced
         * an address.
         */
        fun getInterfaceIp(interfaceName: String): String {
            for (networkInterface in IpUtils.findNetworkInterfaces(interfaceName)) {
                for (interfaceAddress in networkInterface.interfaceAddresses) {
                    val address = interfaceAddress.address
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress!!.toString()
                    }
                }
            }
            if (interfaceName == "eth" && Build.VERSION.SDK_INT > 24) {
                val allNetworks = connectivityManager?.allNetworks
                for (network in allNetworks!!) {
                    val capabilities = connectivityManager?.getNetworkCapabilities(network)
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        val linkAddresses = connectivityManager?.getLinkProperties(network)?.linkAddresses
                        if (linkAddresses != null && linkAddresses.isNotEmpty()) {
                            for (linkAddress in linkAddresses) {
                                val address = linkAddress.address
                                if (isValidIpv4(address.hostAddress!!.toString())) {
                                    return address.hostAddress!!.toString()
                                }
                            }
                        }
                    }
                }
            }
            return "--"
        }

        /**
         * An interface matches when its displayName contains the given text, so "eth" matches eth0
         * and eth1, and the first one with an IPv4 address wins. Any exception while enumerating
         * returns "--" at once and skips the ConnectivityManager fallback.
         */
        fun getInterfaceNetmask(interfaceName: String): String {
            try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                    val network = networkInterfaces.nextElement()
                    if (!network.displayName.contains(interfaceName)) {
                        continue
                    }
                    for (interfaceAddress in network.interfaceAddresses) {
                        if (interfaceAddress.address is Inet4Address) {
                            return prefixLengthToMask(interfaceAddress.networkPrefixLength.toInt())
                        }
                    }
                }
            } catch (e: Exception) {
                return "--"
            }
            if (interfaceName == "eth" && Build.VERSION.SDK_INT > 23) {
                val allNetworks = connectivityManager?.allNetworks
                for (network in allNetworks!!) {
                    val capabilities = connectivityManager?.getNetworkCapabilities(network)
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        val routes = connectivityManager?.getLinkProperties(network)?.routes
                        if (routes != null && routes.isNotEmpty()) {
                            for (route in routes) {
                                if (route.destination.address is Inet4Address) {
                                    val mask = prefixLengthToMask(route.destination.prefixLength)
                                    if (isValidIpv4(mask)) {
                                        return mask
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return "--"
        }

        /**
         * 蜂窝网络状态：2 已连接，1 未连接
         */
        fun getCellularStatus(): Int {
            // Requires both cellular transport and the internet capability, unlike the WiFi and
            // wired checks, which look at transport only.
            for (capabilities in getAllNetworkCapabilities()) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return 2
                }
            }
            return 1
        }

        @SuppressLint("MissingPermission")
        fun getWifiSsid(): String {
            // Returns an empty string when wifiManager or its connectionInfo is null.
            val connectionInfo = wifiManager?.connectionInfo
            var ssid: String? = null
            var result = ""
            if (connectionInfo != null) {
                val sdkInt = Build.VERSION.SDK_INT
                // On SDK above 27, the SSID is taken from the configured network whose networkId
                // matches, and only with fine location granted. On 26 and 27 it comes from the
                // active WiFi network's extraInfo. Any empty result falls back to connectionInfo.ssid.
                if (sdkInt > 27) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                        try {
                            ssid = wifiManager?.configuredNetworks
                                ?.firstOrNull { it.networkId == connectionInfo.networkId }
                                ?.SSID
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ssid = ""
                        }
                    } else {
                        ssid = ""
                    }
                } else if (sdkInt > 25) {
                    val activeInfo = connectivityManager?.activeNetworkInfo
                    ssid = if (activeInfo?.type == ConnectivityManager.TYPE_WIFI) activeInfo?.extraInfo else ""
                } else {
                    ssid = ""
                }
                // The chosen value is returned as given, with any quotes around it left in place.
                result = if (TextUtils.isEmpty(ssid)) {
                    connectionInfo.ssid ?: ""
                } else {
                    ssid!!
                }
            }
            return result
        }

        /**
         * WiFi状态：2 已连接，1 未连接
         */
        fun getWifiStatus(): Int {
            // On SDK 28 exactly, status depends on whether IpUtils finds any wlan interface, not
            // on network capabilities.
            if (Build.VERSION.SDK_INT == 28) {
                return if (IpUtils.findNetworkInterfaces("wlan").size <= 0) 1 else 2
            }
            for (capabilities in getAllNetworkCapabilities()) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return 2
                }
            }
            return 1
        }

        fun isValidIpv4(address: String): Boolean {
            if (address == "0.0.0.0") {
                return false
            }
            if (address.length in 7..15) {
                val parts = address.split(".").toTypedArray()
                if (parts.size != 4) {
                    return false
                }
                for (part in parts) {
                    try {
                        // A part that does not parse, such as the empty one in "1.2..34", falls
                        // through to return false.
                        val value = Integer.parseInt(part)
                        if (value in 0..255) {
                            continue
                        }
                    } catch (e: Exception) {
                    }
                    return false
                }
                return true
            }
            return false
        }


    }


}
