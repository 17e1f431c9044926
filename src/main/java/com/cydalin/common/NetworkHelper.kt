package com.cydalin.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player's view of the current network: type and sub-type, availability, VPN, the addresses
 * found for it and the listeners told when it changes. Built on the main thread
 * (PlayerEventInvoke.onInit) once the application is set; the system callback keeps it current.
 */
class NetworkHelper private constructor() {

    companion object {
        val instance: NetworkHelper by lazy { NetworkHelper() }

        /**
         * The first IPv4 address of an interface that is up and not loopback, or null.
         */
        val localIpAddress: String?
            get() {
                try {
                    val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
                    for (networkInterface in interfaces) {
                        if (!networkInterface.isUp || networkInterface.isLoopback) continue
                        for (address in networkInterface.inetAddresses) {
                            if (address is Inet4Address && !address.isLoopbackAddress) {
                                return address.hostAddress
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.w(Const.COM_TAG, e)
                }
                return null
            }

        /**
         * The public address as a lookup service would give it. No such service is configured,
         * so there is none; NatInfoHelper then keeps the address the STUN probe found.
         */
        val netIp: String?
            get() = null

        /**
         * The carrier and location of a public address. No lookup service is configured, so the
         * result is null and the previous values stay.
         */
        fun getCnIspByIp(ip: String?): Pair<CnIspType, String?>? = null

        /**
         * The generation of a mobile sub-type (TelephonyManager.NETWORK_TYPE_*): 2, 3, 4 or 5;
         * 0 for an unknown or non-mobile sub-type.
         */
        fun getMobileType(subType: Int): Int {
            return when (subType) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GSM -> 2
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3
                TelephonyManager.NETWORK_TYPE_LTE,
                TelephonyManager.NETWORK_TYPE_IWLAN -> 4
                TelephonyManager.NETWORK_TYPE_NR -> 5
                else -> 0
            }
        }
    }

    /**
     * The carrier of the public address (reported by its ordinal in the CN area).
     */
    enum class CnIspType {
        UNKNOWN, TELECOM, UNICOM, MOBILE
    }

    /** The public address last found (by the STUN probe or the lookup). */
    var netIp: String? = null

    var cnIspType: CnIspType = CnIspType.UNKNOWN

    var location: String? = null

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    private val connectivityManager: ConnectivityManager? =
        GlobalHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Volatile
    private var bCurrent: NetworkInfo? = null

    init {
        try {
            connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    onNetworkChange()
                }

                override fun onLost(network: Network) {
                    onNetworkChange()
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    val old = bCurrent
                    val new = readNetwork()
                    if (old == null || old.id != new.id || old.type != new.type || old.isVpn != new.isVpn) {
                        onNetworkChange()
                    }
                }
            })
        } catch (e: Exception) {
            LogHelper.w(Const.COM_TAG, e)
        }
    }

    /**
     * The network in use now.
     */
    val current: NetworkInfo
        get() = bCurrent ?: readNetwork().also { bCurrent = it }

    val isMobile: Boolean
        get() = current.isMobile

    fun isAvailable(): Boolean = current.isAvailable

    /**
     * The network type handed to the stream client's P2P selection: 1 on a mobile network,
     * 0 on any other.
     */
    val casNetType: Int
        get() = if (current.isMobile) 1 else 0

    fun registerNetworkChangeListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    /**
     * Reads the network again and tells every listener.
     */
    fun onNetworkChange() {
        bCurrent = readNetwork()
        LogHelper.d(Const.COM_TAG) { "NetworkHelper onNetworkChange $bCurrent" }
        listeners.forEach { it.invoke() }
    }

    @Suppress("DEPRECATION")
    private fun readNetwork(): NetworkInfo {
        val info = NetworkInfo()
        val manager = connectivityManager ?: return info
        try {
            val network = manager.activeNetwork
            val capabilities = network?.let { manager.getNetworkCapabilities(it) }
            val legacy = manager.activeNetworkInfo
            info.isAvailable = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    || legacy?.isConnected == true
            info.isVpn = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            if (legacy != null) {
                info.type = legacy.type
                info.subType = legacy.subtype
                info.subTypeName = legacy.subtypeName ?: ""
            } else if (capabilities != null) {
                info.type = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityManager.TYPE_ETHERNET
                    else -> -1
                }
            }
            info.id = "${info.type}-${network ?: ""}"
        } catch (e: Exception) {
            LogHelper.w(Const.COM_TAG, e)
        }
        return info
    }
}
