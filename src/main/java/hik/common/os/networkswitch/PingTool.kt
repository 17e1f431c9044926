/*
 * Measures whether an IPv4 address answers and returns the elapsed milliseconds, or -1 on any
 * failure. getNetworkInterface picks the wlan or eth interface matching the connected link, and
 * pingInternalNetPrior hands it to pingInternal. pingInternal first calls isReachable. If that
 * fails on a bound interface, it falls back to a TCP connect on port 80 through the matching
 * Android Network's socket factory. getAllLocalIPList separately gathers the non-empty local
 * addresses in Ethernet, Wi-Fi, cellular order. Outcomes are written to UserSubmitLog.
 */
package hik.common.os.networkswitch

import hik.common.os.networkswitch.detect.NetworkDetect
import hik.common.os.networkswitch.enum_.NetType
import hik.common.os.networkswitch.utils.NetworkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface

object PingTool {

    /**
     * Hop limit passed to isReachable only when a specific interface is given.
     */
    private const val TTL = 64

    private fun pingInternal(ni:NetworkInterface?,ip: String, timeoutMillis: Int): Int {
        try {
            val byAddress = InetAddress.getByAddress(ip.split(".").map { it.toInt().toByte() }.toByteArray())
            var start = System.currentTimeMillis()
            val isReachable = if (ni==null) {
                byAddress.isReachable(timeoutMillis)
            } else {
                val reachable = byAddress.isReachable(ni, TTL, timeoutMillis)
                if (!reachable) {
                    // The Android Network is picked by interface name prefix; any other name
                    // leaves socket null, so the failed isReachable result stands.
                    val network = if (ni.name?.startsWith("eth") == true) {
                        NetworkDetect.getNetwork(NetType.NETWORK_ETHERNET)
                    } else if (ni.name?.startsWith("wlan") == true) {
                        NetworkDetect.getNetwork(NetType.NETWORK_WIFI)
                    } else {
                        null
                    }
                    // ICMP不可达时，尝试通过对应网络的socket连接80端口
                    val socket = network?.socketFactory?.createSocket()
                    if (socket != null) {
                        UserSubmitLog.w("PingUtil","pingInternal ip = $ip, use socket")
                        // The clock restarts so the reported cost covers only the socket connect,
                        // not the failed isReachable attempt.
                        start = System.currentTimeMillis()
                        // A connect timeout or refusal throws here, and the outer catch turns it
                        // into -1; the finally block still closes the socket first.
                        val isConnected = try {
                            socket.connect(InetSocketAddress(byAddress, 80), timeoutMillis)
                            socket.isConnected
                        } finally {
                            socket.close()
                        }
                        UserSubmitLog.w("PingUtil","pingInternal ip = $ip, use socket result = $isConnected")
                        isConnected
                    } else {
                        reachable
                    }
                } else {
                    reachable
                }
            }
            UserSubmitLog.w("PingUtil","pingInternal ip = $ip, result = $isReachable")
            if (isReachable) {
                val cost = (System.currentTimeMillis() - start).toInt()
                UserSubmitLog.w("PingUtil","pingInternal ip = $ip, cost >= timeoutMillis = ${cost >= timeoutMillis}, cost = $cost")
                // A success that took the whole timeout still counts as failure: with
                // timeoutMillis 1000, a cost of 1000 returns -1 while 999 returns 999.
                if (cost >= timeoutMillis) {
                    return -1
                } else {
                    return cost
                }
            } else {
                return -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UserSubmitLog.w("PingUtil","pingInternal ip = $ip, catch3 = $e")
            return -1
        }
    }

    fun getAllLocalIPList(): ArrayList<String>{
        val ipList = arrayListOf<String>()

        NetworkUtil.ethernetIpAddress?.apply {
            if (isNotEmpty()) {
                ipList.add(this)
            }
        }
        NetworkUtil.wifiIpAddress?.apply {
            if (isNotEmpty()) {
                ipList.add(this)
            }
        }
        NetworkUtil.cellularIpAddress?.apply {
            if (isNotEmpty()) {
                ipList.add(this)
            }
        }
        UserSubmitLog.w("PingUtil","getAllLocalIPList = $ipList")
        return ipList
    }

    fun getNetworkInterface(): NetworkInterface? {
        try {
            // Wi-Fi wins when both links are up. The first interface whose name starts with the
            // prefix is returned, and no match or any exception yields null, so pingInternal then
            // pings unbound.
            if (NetworkUtil.isWifiConnected) {
                NetworkInterface.getNetworkInterfaces()?.iterator()?.forEach {
                    if (it.name.startsWith("wlan")) {
                        return it
                    }
                }
            } else if (NetworkUtil.isEthernetConnected){
                NetworkInterface.getNetworkInterfaces()?.iterator()?.forEach {
                    if (it.name.startsWith("eth")) {
                        return it
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun pingInternalNetPrior(ip: String, timeoutMillis: Int): Int {
        return pingInternal(getNetworkInterface(),ip,timeoutMillis)
    }

}
