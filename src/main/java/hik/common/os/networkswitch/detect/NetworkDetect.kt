package hik.common.os.networkswitch.detect

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.blankj.utilcode.util.Utils
import hik.common.os.networkswitch.enum_.NetType
import hik.common.os.networkswitch.utils.L
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps track of the phone's networks for the network switch: the Wi-Fi, Ethernet and cellular
 * networks the system has up (getNetwork), the networks asked for through requestNetwork so that
 * requests can use them while another network is the default (getRequestNetwork; for cellular
 * this keeps mobile data up beside Wi-Fi), and whether a network is usable (isAvailable: validated
 * by the system, or found reachable by an active detection of its gateway).
 */
object NetworkDetect {

    /** How long capabilityTest waits for the cellular network to come up. */
    private const val CELLULAR_WAIT_MS = 10_000L
    private const val CELLULAR_POLL_MS = 200L
    private const val DETECT_TIMEOUT_MS = 3_000

    /** capabilityTest: the cellular network came up beside the current one. */
    private const val CAPABILITY_OK = 0

    /** capabilityTest: the cellular network could not be brought up in time. */
    private const val CAPABILITY_CELLULAR_UNAVAILABLE = 3

    private val networks = ConcurrentHashMap<NetType, Network>()
    private val requestedNetworks = ConcurrentHashMap<NetType, Network>()
    private val requestCallbacks = ConcurrentHashMap<NetType, ConnectivityManager.NetworkCallback>()
    private val detectResults = ConcurrentHashMap<Network, Boolean>()

    @Volatile
    private var initialized = false

    fun getConnectivityManager(): ConnectivityManager =
        Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun transportOf(type: NetType): Int? = when (type) {
        NetType.NETWORK_WIFI -> NetworkCapabilities.TRANSPORT_WIFI
        NetType.NETWORK_CELLULAR -> NetworkCapabilities.TRANSPORT_CELLULAR
        NetType.NETWORK_ETHERNET -> NetworkCapabilities.TRANSPORT_ETHERNET
        NetType.NETWORK_NULL -> null
    }

    /** Starts tracking the Wi-Fi, Ethernet and cellular networks; later calls do nothing. */
    @Synchronized
    fun init() {
        if (initialized) return
        initialized = true
        listOf(NetType.NETWORK_WIFI, NetType.NETWORK_ETHERNET, NetType.NETWORK_CELLULAR).forEach { track(it) }
    }

    private fun track(type: NetType) {
        val transport = transportOf(type) ?: return
        val request = NetworkRequest.Builder().addTransportType(transport).build()
        try {
            getConnectivityManager().registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    L.i("$type available: $network")
                    networks[type] = network
                }

                override fun onLost(network: Network) {
                    L.i("$type lost: $network")
                    if (networks[type] == network) {
                        networks.remove(type)
                    }
                    detectResults.remove(network)
                }
            })
        } catch (e: Exception) {
            L.i("track $type failed: $e")
        }
    }

    /** The network of this type that the system has up, or null. */
    fun getNetwork(type: NetType): Network? = networks[type]

    /**
     * The network of this type obtained through requestNetwork, asked for on the first call and
     * kept; null until the system has brought it up.
     */
    fun getRequestNetwork(type: NetType): Network? {
        requestedNetworks[type]?.let { return it }
        request(type)
        return requestedNetworks[type]
    }

    @Synchronized
    private fun request(type: NetType) {
        if (requestCallbacks.containsKey(type)) return
        val transport = transportOf(type) ?: return
        val builder = NetworkRequest.Builder().addTransportType(transport)
        // Only the cellular network must reach the internet; a Wi-Fi or Ethernet LAN (a device's
        // hotspot) may not.
        if (type == NetType.NETWORK_CELLULAR) {
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                L.i("requested $type available: $network")
                requestedNetworks[type] = network
            }

            override fun onLost(network: Network) {
                L.i("requested $type lost: $network")
                if (requestedNetworks[type] == network) {
                    requestedNetworks.remove(type)
                }
                detectResults.remove(network)
            }
        }
        try {
            getConnectivityManager().requestNetwork(builder.build(), callback)
            requestCallbacks[type] = callback
        } catch (e: Exception) {
            L.i("request $type failed: $e")
        }
    }

    /**
     * true when the system has validated the network or an active detection found it reachable,
     * false when it is known but neither, null when the system knows nothing of it.
     */
    fun isAvailable(network: Network?): Boolean? {
        if (network == null) return null
        val caps = getConnectivityManager().getNetworkCapabilities(network)
        if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return true
        }
        detectResults[network]?.let { return it }
        return if (caps == null) null else false
    }

    /**
     * Active detection (blocking): whether the network's gateway answers, by ICMP or a TCP
     * connection to port 80 over this network. The result is kept for isAvailable and handed to
     * result.
     */
    fun detectNetworkAvailable(network: Network, result: (Boolean) -> Unit) {
        val available = try {
            val gateway = gatewayOf(network)
            if (gateway == null) {
                L.i("detectNetworkAvailable $network: no gateway")
                false
            } else {
                reachable(network, gateway)
            }
        } catch (e: Exception) {
            L.i("detectNetworkAvailable $network failed: $e")
            false
        }
        detectResults[network] = available
        result(available)
    }

    private fun gatewayOf(network: Network): InetAddress? {
        val routes = getConnectivityManager().getLinkProperties(network)?.routes ?: return null
        val gateways = routes.mapNotNull { it.gateway }.filter { !it.isAnyLocalAddress }
        return gateways.firstOrNull { it is Inet4Address } ?: gateways.firstOrNull()
    }

    private fun reachable(network: Network, address: InetAddress): Boolean {
        if (address.isReachable(DETECT_TIMEOUT_MS)) {
            return true
        }
        return try {
            network.socketFactory.createSocket().use { socket ->
                socket.connect(InetSocketAddress(address, 80), DETECT_TIMEOUT_MS)
                socket.isConnected
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Tests (blocking) whether the cellular network can be brought up beside the current one:
     * CAPABILITY_OK (0) once it is up, CAPABILITY_CELLULAR_UNAVAILABLE (3) when it is not up within
     * CELLULAR_WAIT_MS. (NetworkSwitchManager answers 1 and 2 itself before calling this.)
     */
    fun capabilityTest(result: (Int) -> Unit) {
        var network = getRequestNetwork(NetType.NETWORK_CELLULAR)
        val deadline = System.currentTimeMillis() + CELLULAR_WAIT_MS
        while (network == null && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(CELLULAR_POLL_MS)
            } catch (e: InterruptedException) {
                break
            }
            network = requestedNetworks[NetType.NETWORK_CELLULAR]
        }
        L.i("capabilityTest cellular network = $network")
        result(if (network != null) CAPABILITY_OK else CAPABILITY_CELLULAR_UNAVAILABLE)
    }
}
