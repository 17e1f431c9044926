/*
 * Reads Android network state: the IPv4 address and netmask of a named interface, the current
 * Wi-Fi SSID, and whether Wi-Fi, Ethernet or mobile data can be used. The address and netmask
 * lookups scan java.net.NetworkInterface first and, only for "eth", fall back to
 * ConnectivityManager link data, returning "--" when nothing fits. isNetworkConnected chains the
 * checks: hasTransport feeds isWifiAvailable, then isLanNetworkAvailable tests Wi-Fi, then
 * Ethernet, and only after both fail is the mobile data switch read. The LAN checks are suspend
 * functions, and the socket probe runs on Dispatchers.IO. No state is kept between calls.
 */
package com.hikvision.component_c_foundation

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkHelper2 {
    fun prefixToNetmask(prefix: Int): String {
        // 根据前缀长度计算子网掩码（前缀为 0 时左移 32 位不会清零，需单独处理）
        val mask = if (prefix == 0) 0 else -1 shl (32 - prefix)

        // 分割子网掩码为四个部分
        val octets =
            IntArray(4)
        for (i in 0..3) {
            // Pass i=0 puts the lowest byte into octets[3]. The mask with 255 removes the sign
            // bits that shr copies in, e.g. 0xFFFFFF00 shr 24 is -1, which becomes 255.
            octets[3 - i] = mask shr (i * 8) and 255
        }

        // 构建子网掩码字符串
        val result = StringBuilder().append(octets[0])
        // octets[0] holds the most significant byte, so the text reads from the high byte down.
        for (i in 1..3) {
            result.append(".").append(octets[i])
        }
        return result.toString()
    }

    /**
     * 获取指定类型的网络某个接口的IPv4地址
     *
     * @param interfaceName 以太网为 eth, Wifi网络为 wlan,外射为 rmnet
     * @param activity Activity
     * @return 字符串类型值
     */
    fun getInterfaceIpAddress(activity: Activity, interfaceName: String): String {
        val interfaces: MutableList<NetworkInterface> = ArrayList()
        try {
            val enumeration =
                NetworkInterface.getNetworkInterfaces()
            // The null check guards against getNetworkInterfaces returning null, which simply
            // leaves the list empty.
            while (enumeration != null && enumeration.hasMoreElements()) {
                val networkInterface: NetworkInterface = enumeration.nextElement()
                val inetAddress: Enumeration<InetAddress> = networkInterface.getInetAddresses()
                while (inetAddress.hasMoreElements()) {
                    val ipAddress = inetAddress.nextElement()
                    if (ipAddress is Inet6Address) {
                        continue
                    }
                    if ("127.0.0.1" == ipAddress.getHostAddress()) {
                        continue
                    }
                    val name: String = networkInterface.getName()
                    // This is a prefix match, so "wlan" accepts both "wlan0" and "wlan1". The
                    // netmask lookup instead matches any part of the display name.
                    if (name.startsWith(interfaceName)) {
                        interfaces.add(networkInterface)
                    }
                }
            }
        } catch (e: SocketException) {
            // A SocketException ends the scan, but interfaces already collected are still searched
            // below.
            e.printStackTrace()
        }

        //先遍历所有接口，再内层遍历该接口所有IP
        for (intf in interfaces) {
            // Returns the first non-loopback IPv4 address, in the order that getInterfaceAddresses
            // reports them.
            for (ip in intf.getInterfaceAddresses()) {
                if (!ip.getAddress().isLoopbackAddress()
                    && (ip.getAddress() is Inet4Address)
                ) {
                    return ip.getAddress().getHostAddress().toString()
                }
            }
        }
        // This fallback runs only for "eth" and only when the scan found nothing, for example when
        // the Ethernet interface has a name that does not start with "eth".
        if (interfaceName == "eth") {
            val cm =
                activity.getApplicationContext()
                    ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (cm != null) {
                val networks: Array<out Network>? = cm.getAllNetworks()
                if (networks != null) {
                    for (i in networks) {
                        val networkCapabilities = cm.getNetworkCapabilities(i)
                        if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            val linkProperties: LinkProperties? = cm.getLinkProperties(i)
                            val linkaddresses: MutableList<LinkAddress>? =
                                ((linkProperties))?.getLinkAddresses()
                            if (linkaddresses != null && !linkaddresses.isEmpty()) {
                                val size = linkaddresses.size
                                for (j in 0..<size) {
                                    val linkaddress = linkaddresses.get(j)
                                    val linkaddress1 = linkaddress
                                    val ipAddress = linkaddress1.getAddress()
                                    val ip = ipAddress.getHostAddress()
                                    if (isValidIpv4(ip.toString())) {
                                        return ipAddress.getHostAddress().toString()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // "--" is the shared not-found result, also returned by getInterfaceNetmask.
        return "--"
    }

    fun getInterfaceNetmask(activity: Activity, interfaceName: String): String {
        try {
            // 获取所有网络接口
            val networkInterfaces =
                NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = networkInterfaces.nextElement()
                if (networkInterface.getDisplayName().contains(interfaceName)) {
                    // 获取接口地址信息
                    for (address in networkInterface.getInterfaceAddresses()) {
                        // 获取子网前缀长度
                        if (address.getAddress() is Inet4Address) {
                            return prefixToNetmask(address.getNetworkPrefixLength().toInt())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during the scan returns "--" at once, so the Ethernet fallback below
            // is not attempted.
            return "--"
        }
        if (interfaceName == "eth") {
            val cm =
                activity.getApplicationContext()
                    ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networks: Array<Network> = cm!!.getAllNetworks()
            val count = networks.size
            for (index in 0..<count) {
                val i = networks[index]
                val networkCapabilities = cm.getNetworkCapabilities(i)
                if (networkCapabilities != null && networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    )
                ) {
                    val linkProperties = cm.getLinkProperties(i)
                    val networkRoutes = linkProperties?.getRoutes()
                    if (networkRoutes != null && !networkRoutes.isEmpty()) {
                        val size = networkRoutes.size
                        for (j in 0..<size) {
                            if (networkRoutes.get(j).getDestination().getAddress() is Inet4Address) {
                                prefixToNetmask(
                                    networkRoutes.get(j).getDestination().getPrefixLength()
                                )
                                if (isValidIpv4(
                                        prefixToNetmask(
                                            networkRoutes.get(j).getDestination().getPrefixLength()
                                        )
                                    )
                                ) {
                                    return prefixToNetmask(
                                        networkRoutes.get(j).getDestination().getPrefixLength()
                                    )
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
     * Gets the SSID through one of several sources, each used only when the earlier ones gave an
     * empty value, and removes surrounding quotes before returning. The result is empty when there
     * is no WifiInfo.
     */
    fun getWifiSsid(activity: Activity): String {
        var ssid: String? = ""
        val wm =
            activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE) as WifiManager

        val cm =
            activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val wifiInfo = wm.getConnectionInfo()
        if (wifiInfo != null) {
            // API above 27 means Android 9 and later. There the SSID is read from the configured
            // network that matches the current networkId, and only when fine location permission
            // is granted.
            if (Build.VERSION.SDK_INT > 27) {
                val hasLocationPermission =
                    ContextCompat.checkSelfPermission(
                        activity,
                        permission.ACCESS_FINE_LOCATION
                    ) == PERMISSION_GRANTED
                if (hasLocationPermission) {
                    try {
                        val configuredNetworks = wm.getConfiguredNetworks()
                        if (configuredNetworks != null) {
                            val targetNetwork =
                                configuredNetworks.find({ network -> network.networkId == wifiInfo.getNetworkId() })
                            if (targetNetwork != null) {
                                ssid = targetNetwork.SSID
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Failures such as a SecurityException from getConfiguredNetworks reset
                        // ssid to empty, so the WifiInfo fallback below still runs.
                        ssid = ""
                    }
                } else {
                    ssid = ""
                }
            } else {
                // On older versions the extra info of the active network is used. That network is
                // the default one, which is not necessarily Wi-Fi.
                val info = cm.getActiveNetworkInfo()
                if (info != null) {
                    ssid = info.getExtraInfo()
                }
            }

            // Catches both an empty result and a null extraInfo, then falls back to
            // WifiInfo.getSSID, and maps null to "".
            if (TextUtils.isEmpty(ssid)) {
                ssid = wifiInfo.getSSID()
                if (ssid == null) {
                    ssid = ""
                }
            }

            // 安卓获取 SSID 的方式有些会有''''在内容中
            try {
                // Matches a quote at the very start or the very end only, so "\"Office\"" becomes
                // Office while inner quotes are kept.
                val pattern = Pattern.compile("^\"|\"$")
                val m = pattern.matcher(ssid)
                if (m.find()) {
                    ssid = m.replaceAll("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // ssid cannot be null here, because every null path above was replaced with "".
            return ssid!!
        } else {
            return ""
        }
    }

    /**
     * Returns true as soon as any network known to ConnectivityManager reports the transport. A
     * null context or missing service returns false without logging, while every other result is
     * logged.
     */
    fun hasTransport(mContext: Context?, transportType: Int): Boolean {
        val cm =
            mContext?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        var result = false
        if (cm == null) {
            return result
        } else {
            val networks = cm.allNetworks
            val count = networks.size
            for (index in 0..<count) {
                val i = networks[index]
                val capabilities: NetworkCapabilities? = cm.getNetworkCapabilities(i)
                if (capabilities != null && capabilities.hasTransport(transportType)) {
                    result = true
                    break
                }
            }

            UserSubmitLog.d(
                "getNetWorkInfo",
                "hasTransport transport=" + transportType + ", result=" + result
            )
            return result
        }
    }

    fun isValidIpv4(ip: String): Boolean {
        if (ip != "0.0.0.0" && ip.length >= 7 && ip.length <= 15) {
            val seg =
                ip.split(".").toTypedArray()
            if (seg.size != 4) {
                return false
            } else {
                for (i in seg.indices) {
                    try {
                        val num = seg[i].toInt()
                        if (num < 0 || num > 255) {
                            return false
                        }
                    } catch (e: Exception) {
                        return false
                    }
                }
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Wi-Fi 已开启，且系统版本高于 Android 9 或 Wi-Fi 已连接时返回 true
     */
    fun isWifiAvailable(mContext: Context?, hasTX1WifiTransport: Boolean): Boolean {
        // hasTX1WifiTransport is expected to come from hasTransport with TRANSPORT_WIFI. When it
        // is false, the method returns false without reading any Wi-Fi state.
        if (hasTX1WifiTransport && mContext != null) {
            val context: Context? = mContext.applicationContext
            if (context != null) {
                val xWifiManager =
                    context
                        .applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (xWifiManager != null) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    val wifiEnabled = xWifiManager.isWifiEnabled
                    // Being a lambda, connectionInfo is read only when the || below needs it, that
                    // is on Android 9 and earlier. A networkId of -1 means no network is
                    // associated.
                    val wifiConnected: () -> Boolean = {
                        val info = xWifiManager.connectionInfo
                        info != null && info.getNetworkId() != -1
                    }

                    if (hasTX1WifiTransport && wifiEnabled) {
                        if (sdkVersion > Build.VERSION_CODES.P || wifiConnected()) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Checks Wi-Fi first, then Ethernet, then the mobile data switch. Once Wi-Fi passes
     * isWifiAvailable, its LAN result is returned even if false, and Ethernet and cellular are not
     * consulted. The cellular answer only reflects whether data is switched on, not whether a
     * connection exists.
     */
    suspend fun isNetworkConnected(context: Context?): Boolean {
        val hasTX1WifiTransport =
            isWifiAvailable(context, hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI))
        if (hasTX1WifiTransport) {
            return isLanNetworkAvailable(context, NetworkCapabilities.TRANSPORT_WIFI, false)
        }

        val hasTX1EthernetTransport =
            hasTransport(context, NetworkCapabilities.TRANSPORT_ETHERNET)
        if (hasTX1EthernetTransport) {
            return isLanNetworkAvailable(context, NetworkCapabilities.TRANSPORT_ETHERNET, false)
        }

        //移动数据开关判断
        var hasCellular = false
        if (context != null) {
            val appContext: Context? = context.getApplicationContext()
            if (appContext != null) {
                // 从 TelephonyManager 读取成功时不再读取 Settings.Global
                var readFromTelephony = false
                try {
                    val telephonyManager =
                        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    if (telephonyManager != null) {
                        // isDataEnabled can throw SecurityException without phone-state
                        // permission, and UnsupportedOperationException on some devices. Each is
                        // logged, and the code falls through to Settings.Global.
                        hasCellular = telephonyManager.isDataEnabled()
                        UserSubmitLog.d(
                            "getNetWorkInfo",
                            "cellular data switch from TelephonyManager = " + hasCellular
                        )
                        readFromTelephony = true
                    }
                } catch (e: SecurityException) {
                    UserSubmitLog.d(
                        "getNetWorkInfo",
                        "read isDataEnabled SecurityException: " + e
                    )
                } catch (e: UnsupportedOperationException) {
                    UserSubmitLog.d(
                        "getNetWorkInfo",
                        "read isDataEnabled UnsupportedOperationException: " + e
                    )
                } catch (e: Exception) {
                    UserSubmitLog.d(
                        "getNetWorkInfo",
                        "read isDataEnabled error: " + e
                    )
                }
                if (!readFromTelephony) {
                    try {
                        // A missing "mobile_data" setting defaults to 0 and is treated as switched
                        // off.
                        hasCellular =
                            Settings.Global.getInt(
                                appContext.getContentResolver(),
                                "mobile_data",
                                0
                            ) == 1
                        UserSubmitLog.d(
                            "getNetWorkInfo",
                            "cellular data switch from Settings.Global.mobile_data = " + hasCellular
                        )
                    } catch (e: Exception) {
                        UserSubmitLog.d(
                            "getNetWorkInfo",
                            "read Settings.Global.mobile_data error: " + e
                        )
                        hasCellular = false
                    }
                }
            }
        }
        return hasCellular
    }

    /**
     * Succeeds on the first network that has the requested transport and the INTERNET capability
     * and is either validated by the system or passes the socket probe. When enableIcmp is true,
     * the validated shortcut is skipped and every candidate goes to the probe.
     */
    suspend fun  isLanNetworkAvailable(
        context: Context?,
        transportType: Int,
        enableIcmp: Boolean
    ): Boolean {
        // A null context or missing service returns false without logging. Unlike the other
        // helpers, the service here is read from context directly rather than from
        // applicationContext.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false

        val networks: Array<Network> = connectivityManager.allNetworks
        for (network in networks) {
            val capabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(network)
            if (capabilities == null || !capabilities.hasTransport(transportType)) {
                continue
            }
            if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                UserSubmitLog.d(
                    "checkNet",
                    "skip lan network without NET_CAPABILITY_INTERNET, transportType=" + transportType + ", network=" + network
                )
                continue
            }
            // NET_CAPABILITY_VALIDATED is only trusted on Android 10 (Q) and later. Older versions
            // always go to the probe.
            if (!enableIcmp && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            ) {
                UserSubmitLog.d(
                    "checkNet",
                    "lan network validated by system, transportType=" + transportType + ", network=" + network
                )
                return true
            }
            //测试可达性
            val reachable = performNetworkSpecificCheck(
                network
            )
            if (reachable) {
                return true
            }
        }
        UserSubmitLog.d(
            "checkNet",
            "no available lan network, transportType=" + transportType
        )
        return false
    }

    /**
     * Creates an unconnected socket from the network's socket factory and closes it. Success means
     * only that a socket bound to that network could be created; no remote host is contacted. Any
     * exception gives false, and the work runs on Dispatchers.IO so callers may suspend from the
     * main thread.
     */
    private suspend fun performNetworkSpecificCheck(network: Network): Boolean =
        withContext(Dispatchers.IO) {
            try {
                network.socketFactory.createSocket().close()
                true
            } catch (e: Exception) {
                false
            }
        }

}
