/*
 * Reads Android Wi-Fi state and controls which network carries the process's traffic. Getters
 * return the current SSID or BSSID, nearby networks without duplicates, whether the link is 5 GHz,
 * and whether location services are on. Each call queries the system services afresh, and the
 * object keeps no state of its own. bindAppToTargetDeviceNetwork and recoveryAppToNormalNetwork
 * form a pair: the process stays bound to Wi-Fi until the second one passes null to
 * bindProcessToNetwork. getWifiSSID takes its context from ApplicationUtils, while the other
 * methods take the context as an argument.
 */
package hik.common.os.deviceaccess.base.common.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.provider.Settings

import hik.common.os.deviceaccess.base.union.LogUtil

/**
 * @ClassName: WiFiUtils
 */
object WiFiUtils {

    private val TAG = "WiFiUtils"

    /**
     * The bounds are exclusive: 5180 MHz gives true and 2437 MHz gives false.
     */
    private fun is5GHz(freq: Int): Boolean {
        return freq > 4900 && freq < 5900
    }

    /**
     * 将app的网络请求绑定到wifi上（不走手机流量）
     */
    fun bindAppToTargetDeviceNetwork( context: Context) {
        try {
            var bindResult = false
            val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Binds to each Wi-Fi network in turn, so with several, the last one in allNetworks
            // stays bound; errors are only printed.
            connManager.allNetworks.forEach {
                val networkInfo = connManager.getNetworkInfo(it)
                if (networkInfo != null) {
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        connManager.bindProcessToNetwork(it)
                        bindResult = true
                    }
                }
            }
            LogUtil.d(TAG, "the result of binding app net traffic to wifi is: $bindResult")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前连接的wifi的bssid
     *
     * @return bssid
     */
    fun getWifiBSSID(ctx: Application): String {
        val wifiManager = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val bssid = wifiInfo.bssid
        // A null or blank BSSID comes back as an empty string.
        return if (bssid.isNullOrBlank()) "" else bssid
    }

    /**
     * 获取当前wifi列表
     */
    fun getWifiList(context: Application): ArrayList<ScanResult>? {
        // Returns null only when the Wi-Fi service is missing; no scan results give an empty list.
        val systemService = context.getSystemService(Context.WIFI_SERVICE) ?: return null
        val wifiManager = systemService as WifiManager
        val wifiList = wifiManager.scanResults
        val tempList = ArrayList<ScanResult>()
        if (wifiList != null && wifiList.isNotEmpty()) {
            val tempMap = HashMap<String, Int>()
            val count = wifiList.size
            for (i in 0 until count) {
                val item = wifiList[i]
                if (item.SSID.isNotEmpty()) {
                    // Entries with the same SSID and capabilities count as one and the first is
                    // kept, so two access points with the same name and security show once; empty
                    // SSIDs are dropped.
                    val key = "${item.SSID} ${item.capabilities}"
                    if (!tempMap.containsKey(key)) {
                        tempMap[key] = i
                        tempList.add(item)
                    }
                }
            }
        }
        return tempList
    }

    /**
     * 获得当前的wifi name
     *
     * @return wifi name
     */
    fun getWifiSSID(): String {
        val application = ApplicationUtils.getApplication()
        if (application != null) {
            val wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            var SSID = wifiInfo.ssid

            // Quotes are removed only when the SSID both starts and ends with one.
            if (SSID.startsWith("\"")) {
                if (SSID.endsWith("\"")) {
                    SSID = SSID.substring(1, SSID.length - 1)
                }
            }
            return SSID.takeUnless { it.isNullOrBlank() } ?: ""
        }
        return ""
    }

    /**
     * 当前wifi是否为5G
     *
     * @return true: 5G; false: 2.4G
     */
    fun is5GWifi(ctx: Application): Boolean {
        val wifiManager = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val SSID = wifiInfo.ssid
        // Drops the first and last characters as the quotes, then uses the first scan result with
        // the same SSID; no such result gives false.
        if (SSID != null && SSID.length > 2) {
            val ssid = SSID.substring(1, SSID.length - 1)
            val scanResults = wifiManager.scanResults
            val scanResultIterator = scanResults.iterator()
            var scanResult: ScanResult
            do {
                if (!scanResultIterator.hasNext()) {
                    return false
                }

                scanResult = scanResultIterator.next()
            } while (scanResult.SSID != ssid)

            val frequency = scanResult.frequency
            return is5GHz(frequency)
        }
        return false
    }

    /**
     * 判断定位服务是否开启
     */
    fun isLocationEnable(context: Context): Boolean {
        val locationMode: Int
        try {
            // A device with no LOCATION_MODE setting counts as location off.
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * 恢复app的网络请求（走默认路由）
     */
    fun recoveryAppToNormalNetwork(context: Context) {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Passing null removes the process binding, so traffic follows the default network
            // again.
            cm.bindProcessToNetwork(null)
            LogUtil.d(TAG, "binding app net traffic to null (recovery normal)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
