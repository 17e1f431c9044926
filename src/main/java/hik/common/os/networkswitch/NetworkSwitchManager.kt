/*
 * Decides which Android Network an app's traffic should use once switching has been turned on by
 * init. The isOpen flag gates both lookups: before init, getLANNetwork and getWANNetwork return
 * null, so callers keep the default network. The LAN choice prefers Wi-Fi over Ethernet. The WAN
 * choice returns the cellular network only when an active network exists, NetworkDetect does not
 * report it available, and cellular is connected. The shared interceptor is built once, lazily and
 * under a lock.
 */
package hik.common.os.networkswitch

import android.net.Network

import androidx.annotation.WorkerThread

import hik.common.os.networkswitch.detect.NetworkDetect
import hik.common.os.networkswitch.enum_.NetType
import hik.common.os.networkswitch.interceptor.NetworkSwitchInterceptor
import hik.common.os.networkswitch.utils.L
import hik.common.os.networkswitch.utils.NetworkUtil

import kotlin.LazyThreadSafetyMode

import okhttp3.Interceptor

/**
 * 使用网络切换功能
 */
object NetworkSwitchManager {
    /**
     * 调用init后开启
     */
    internal var isOpen = false

    /**
     * 全局网络切换拦截器
     */
    val globalInterceptor: Interceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkSwitchInterceptor()
    }

    /**
     * 开启网络切换, 提供wifi下走蜂窝网络的能力
     */
    @JvmStatic
    fun init(openLog: Boolean = false) {
        // The flag is set before detection starts, so getLANNetwork, getWANNetwork and WANPriorDns
        // stop short-circuiting to the default from this call on.
        isOpen = true
        NetworkDetect.init()
    }

    /**
     * 测试蜂窝网络的能力, 结果通过result回调
     */
    @WorkerThread
    fun capabilityTest(result: (Int) -> Unit) {
        // Reports 1 when cellular is down and 2 when neither Wi-Fi nor Ethernet is up; only with
        // cellular plus a local link does NetworkDetect run the real test.
        if (!NetworkUtil.isCellularConnected) {
            result.invoke(1)
            return
        }
        if (!NetworkUtil.isWifiConnected and !NetworkUtil.isEthernetConnected) {
            result.invoke(2)
            return
        }
        NetworkDetect.capabilityTest(result)
    }

    /**
     * 手动检测局域网是否可用
     */
    @WorkerThread
    fun checkLANAvailable(result: (Boolean) -> Unit) {
        val lan = getLANNetwork()
        if (lan == null) {
            L.i("checkLANAvailable network = null")
            result(false)
            return
        }
        val b = NetworkDetect.isAvailable(lan)
        // A false or null cached status does not answer false directly; an active probe runs and
        // its outcome is delivered through result instead.
        if (b != true) {
            L.i("checkLANAvailable b = $b")
            NetworkDetect.detectNetworkAvailable(lan, result)
            return
        }
        result(b == true)
    }

    /**
     * 外部使用局域网使用的network
     * 1. 返回null, 则走默认network
     * 2. 获取不到, 则走默认network
     */
    fun getLANNetwork(): Network? {
        if (!isOpen) {
            return null
        }
        return when {
            NetworkUtil.isWifiConnected -> NetworkDetect.getRequestNetwork(NetType.NETWORK_WIFI)
            NetworkUtil.isEthernetConnected -> NetworkDetect.getRequestNetwork(NetType.NETWORK_ETHERNET)
             else -> null
        }
    }

    fun getWANNetwork(): Network? {
        if (!isOpen) {
            return null
        }
        //当前网络不可用，且开启双网络下，使用蜂窝网络
        val activeNetwork =NetworkDetect.getConnectivityManager().activeNetwork
        if (activeNetwork == null) {
            L.i("当前activeNetwork为null")
            return null
        }
        // Only a default network that is not reported available (false or null) makes it worth
        // handing back the cellular network.
        if(NetworkDetect.isAvailable(activeNetwork)==true) {
            L.i("当前默认网络（${activeNetwork}）可用")
            return null
        }
        //蜂窝网络未开
       if(!NetworkUtil.isCellularConnected) {
            L.i("蜂窝网络未开，使用默认network")
           return null
       }
        return NetworkDetect.getRequestNetwork(NetType.NETWORK_CELLULAR)
    }
}
