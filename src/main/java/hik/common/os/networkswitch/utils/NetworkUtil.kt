/*
 * Answers device network questions: whether cellular, Ethernet or Wi-Fi is usable, which IPv4
 * address an interface kind holds, and whether a string is a dotted IPv4 address. All IP getters
 * go through getIpAddress, which scans the system interface list by name fragment. The Ethernet
 * check and the first Wi-Fi check ask NetworkDetect for a tracked Network instead. System services
 * come from the application that Utils.getApp returns, and nothing is cached between calls.
 */
package hik.common.os.networkswitch.utils

import android.annotation.SuppressLint
import android.content.Context.TELEPHONY_SERVICE
import android.content.Context.WIFI_SERVICE
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils.isEmpty
import com.blankj.utilcode.util.Utils
import hik.common.os.networkswitch.detect.NetworkDetect
import hik.common.os.networkswitch.enum_.NetType
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

object NetworkUtil {
    private const val TAG = "NetworkUtil"

    /**
     * 流程
     * 先检测是否连接了指定网络
     * 再检测是否存在网络ip
     */
    private fun getIpAddress(vararg interfaceNames: String): String? {
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val ni: NetworkInterface = interfaces.nextElement()
                var interfaceName: String? = null
                for (name in interfaceNames) {
                    // Matching is by substring, not exact name, and interfaces that are down are
                    // skipped even when the name matches.
                    if (ni.name.contains(name) && ni.isUp) {
                        interfaceName = name
                        break
                    }
                }
                if (interfaceName == null) continue
                val enumIpAddress: Enumeration<InetAddress> = ni.inetAddresses
                while (enumIpAddress.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddress.nextElement()
                    // IPv6 and loopback addresses are passed over, so an interface with only IPv6
                    // yields nothing and the scan moves on to the next interface.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        L.i(TAG, "get ip: " + inetAddress.getHostAddress())
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (ex: SocketException) {
            // A SocketException ends the scan and falls through to null, the same result as
            // finding no match.
            ex.printStackTrace()
        }
        return null
    }

    /**
     * 判断是否存在sim卡
     */
    private fun hasSimCard(): Boolean {
        // A missing telephony service counts as no SIM.
        val telephonyManager: TelephonyManager =
            Utils.getApp().getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
                ?: return false
        val simState = telephonyManager.simState
        var result = true
        when (simState) {
            // Only the absent and unknown states mean no card; every other state, such as PIN
            // required or ready, counts as present.
            TelephonyManager.SIM_STATE_ABSENT, TelephonyManager.SIM_STATE_UNKNOWN -> result =
                false
        }
        return result
    }

    /**
     * 获取移动网络ip
     */
    @get:SuppressLint("MissingPermission")
    internal val cellularIpAddress: String?
        get() = getIpAddress("rmnet", "pdp", "wwan")

    /**
     * 获取以太网ip
     */
    internal val ethernetIpAddress: String?
        get() = getIpAddress("eth")

    /**
     * 获取wifi ip
     */
    internal val wifiIpAddress: String?
        get() = getIpAddress("wlan")

    /**
     * 判断是否存在sim卡且已打开移动数据开关
     */
    val isCellularConnected: Boolean
        get() {
            var isMobileAviable = false
            // Without a SIM the answer is false at once. With a SIM it is the mobile-data setting,
            // not whether a cellular link is up, and any exception while reading it leaves false.
            val hasCard = hasSimCard()
            if (!hasCard) {
                return false
            }
            try {
                val tm =
                    Utils.getApp().getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
                isMobileAviable = tm?.isDataEnabled ?: false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isMobileAviable
        }

    /**
     * 是否检测到以太网
     */
    val isEthernetConnected: Boolean
        get() = NetworkDetect.getNetwork(NetType.NETWORK_ETHERNET) != null

    /**
     * 是否是合法的IPv4地址
     */
    fun isIPAddress(str: String): Boolean {
        val pattern =
            "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\$"
        return Regex(pattern).matches(str)
    }

    /**
     * 获取当前wifi连接状态：connected or disconnect
     */
    val isWifiConnected: Boolean
        get() {
            var isAviable = false
            // A Wi-Fi Network tracked by NetworkDetect counts as connected without further checks;
            // otherwise the Wi-Fi manager decides.
            val detectNetwork = NetworkDetect.getNetwork(NetType.NETWORK_WIFI)
            isAviable = detectNetwork != null
            if (isAviable) {
                return true
            }
            // If Wi-Fi is switched off or the manager is unavailable, the result stays false.
            val mWifiManager =
                Utils.getApp().getSystemService(WIFI_SERVICE) as WifiManager?
            if (mWifiManager?.isWifiEnabled == true) {
                try {
                    var name: String? = ""
                    val appWifiManager =
                        Utils.getApp().applicationContext.getSystemService(WIFI_SERVICE) as WifiManager?
                    val wifiInfo =
                        appWifiManager?.connectionInfo
                    if (wifiInfo != null) {
                        var tempName = wifiInfo.ssid
                        if (!isEmpty(tempName)) {
                            // Android reports UTF-8 SSIDs wrapped in double quotes, and these are
                            // stripped, so a quoted Lab (5 chars) becomes Lab. A bare pair of
                            // quotes (length 2) is left as is.
                            if (tempName.length > 2 && tempName.startsWith("\"") && tempName.endsWith(
                                    "\""
                                )
                            ) {
                                tempName = tempName.substring(1, tempName.length - 1)
                            }
                        }
                        name = tempName
                    }
                    // A non-empty SSID other than the system placeholder for an unavailable name
                    // counts as connected. Any exception above leaves the result false.
                    if (!isEmpty(name) && !name!!.contains("<unknown ssid>")) {
                        isAviable = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return isAviable
        }
}
