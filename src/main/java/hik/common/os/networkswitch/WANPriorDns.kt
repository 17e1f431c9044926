/*
 * Resolves hostnames for OkHttp, normally through the system resolver. It switches to the cellular
 * Network's own resolver only when all of these hold: switching is on, the name is not an IP
 * literal, the active network is known but not reported available, cellular is connected, and the
 * current network type is not already cellular. A failed or empty cellular lookup falls back to
 * the system resolver.
 */
package hik.common.os.networkswitch

import com.blankj.utilcode.util.NetworkUtils

import hik.common.os.networkswitch.detect.NetworkDetect
import hik.common.os.networkswitch.enum_.NetType
import hik.common.os.networkswitch.utils.L
import hik.common.os.networkswitch.utils.NetworkUtil
import hik.common.os.networkswitch.utils.isCellular

import java.net.InetAddress

import okhttp3.Dns

object WANPriorDns : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        // 默认行为
        if(!NetworkSwitchManager.isOpen) return Dns.SYSTEM.lookup(hostname)
        //如果是ip，走系统dns
        if(NetworkUtil.isIPAddress(hostname)){
            L.i("isIPAddress: ${hostname}")
            return Dns.SYSTEM.lookup(hostname)
        }
        //当前网络可使用，走默认dns
        val activeNetwork=NetworkDetect.getConnectivityManager().activeNetwork ?: return Dns.SYSTEM.lookup(hostname)
        // A null status counts as not available, so an unknown state moves on to the cellular
        // checks.
        if(NetworkDetect.isAvailable(activeNetwork)==true) {
            L.i("当前网络（${activeNetwork}）可用, 走默认域名解析")
            return Dns.SYSTEM.lookup(hostname)
        }
        //蜂窝网络未开，走默认dns
        if(!NetworkUtil.isCellularConnected) {
            L.i("蜂窝网络未开，走默认域名解析")
            return Dns.SYSTEM.lookup(hostname)
        }
        //当前使用蜂窝网络，走默认dns
        if(NetworkUtils.getNetworkType().isCellular()) {
            L.i("已经在使用蜂窝网络，走默认域名解析")
            return Dns.SYSTEM.lookup(hostname)
        }
        //系统不能使用蜂窝，使用蜂窝dns
        val cellularNetwork = NetworkDetect.getRequestNetwork(NetType.NETWORK_CELLULAR)
        if (cellularNetwork != null) {
            try {
                // Exceptions from the cellular lookup are caught so the system resolver below
                // still gets a chance.
                cellularNetwork.getAllByName(hostname)?.let {
                    if (it.isNotEmpty()) {
                        L.i("使用蜂窝网络解析dns成功")
                        return it.toList()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                L.i("蜂窝网络解析dns失败，继续尝试回退方案")
            }
        }
        L.i("使用系统默认dns解析方式")
        return Dns.SYSTEM.lookup(hostname)
    }

}
