/*
 * Binds the whole app process to one transport (Wi-Fi, cellular or Ethernet) and looks up IPv4
 * addresses by interface name. bind builds a NetworkRequest, replaces any earlier callback, and
 * calls bindProcessToNetwork when onAvailable fires, then reports the outcome through the result
 * lambda. When isOpenSwitchNetwork is set, onLost re-binds to whatever transport NetworkUtils
 * reports and updates currentUseNetwork. syncBindBeforeRequest wraps bind with a latch so the
 * caller blocks for up to BIND_WAIT_TIMEOUT ms. The volatile fields are written from
 * ConnectivityManager callback threads and read by callers.
 */
package hik.common.os.networkswitch

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.SystemClock
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import hik.common.os.networkswitch.enum_.NetType
import hik.common.os.networkswitch.utils.L
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton, so all state, including boundCallback, is shared across the process and guarded by
 * the object's monitor in the two synchronized methods.
 */
object BindNetworkManager {
    /**
     * 是否开启智能移动网络开启
     */
    var isUseNetworkSwitch: Boolean = false

    /**
     * 是否已变为开启智能移动网络
     */
    @Volatile
    var isOpenSwitchNetwork = false

    /**
     * 是否希望网络从wifi自动切换到移动（目的是为了UI上文案支持动态变化）
     */
    @Volatile
    var changeToMobile: Boolean = false

    /**
     * 当前使用网络
     */
    @Volatile
    var currentUseNetwork: NetType = NetType.NETWORK_NULL

    //是否第一次获得网络
    @Volatile
    var isFirstNet = true

    // 当前注册的网络回调，重新绑定前注销
    private var boundCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * 根据输入的字符串匹配所有带这个参数ip的接口
     */
    private fun getAllInterfaceByType(data: String): ArrayList<NetworkInterface> {
        // An interface is added once for each qualifying address, so an interface with two IPv4
        // addresses appears twice in the list.
        val allList: ArrayList<NetworkInterface> = ArrayList()
        try {
            val faces = NetworkInterface.getNetworkInterfaces()
            while (faces != null && faces.hasMoreElements()) {
                val face = faces.nextElement() as NetworkInterface
                val addresses = face.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (address is Inet6Address || "127.0.0.1".equals(address.getHostAddress())
                    ) {
                        continue
                    }
                    // This is a substring match: "eth" matches both "eth0" and "eth1".
                    if (face.name.contains(data)) {
                        allList.add(face)
                    }
                }
            }
        } catch (e: SocketException) {
            // On SocketException, whatever was collected before the failure is returned.
            e.printStackTrace()
        }
        return allList
    }

    private fun isCorrectIp(ipString: String): Boolean {
        if (ipString == "0.0.0.0") {
            return false
        }
        if (ipString.length < 7 || ipString.length > 15) return false
        val allSplice = ipString.split(".")
        if (allSplice.size != 4) return false
        //判断每个字段是否都有异常
        for (part in allSplice) {
            val partInt = try {
                part.toInt()
            } catch (e: Exception) {
                return false
            }
            if (partInt < 0 || partInt > 255) return false
        }
        return true
    }

    /**
     * Synchronized on the object. The Ethernet polling below sleeps while holding this lock, so a
     * re-bind triggered from onLost waits until the polling ends.
     */
    @Synchronized
    fun bind(type: NetType, result: ((success: Boolean) -> Unit)? = null) {
        try {
            val networkRequestBuilder = NetworkRequest.Builder()
            // 设置要查找的传输类型
            when (type) {
                NetType.NETWORK_WIFI -> {
                    // 切换到wifi网络
                    L.i("切换到wifi")
                    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                }
                NetType.NETWORK_CELLULAR -> {
                    // 切换到流量网络
                    L.i("切换到mobile")
                    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                }
                NetType.NETWORK_ETHERNET -> {
                    // 切换到以太网
                    L.i("切换到lan")
                    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
                else -> {
                }
            }
            // 设置要查找的能力
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // 匹配符合的request
            val request = networkRequestBuilder.build()
            // Shared between the callback thread that sets it and the Ethernet polling loop on the
            // calling thread.
            val connectSuccess = AtomicBoolean(false)
            // 获取ConnectivityManager
            val manager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 通过request找到符合条件的网络，并进行网络绑定
            boundCallback?.let { runCatching { manager.unregisterNetworkCallback(it) } }
            val callback = object : ConnectivityManager.NetworkCallback() {
                @TargetApi(Build.VERSION_CODES.M)
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // onAvailable can fire more than once, so result may be invoked several times
                    // for a single bind call.
                    connectSuccess.set(manager.bindProcessToNetwork(network))
                    L.i("已根据功能和传输类型找到合适的网络${type}")
                    result?.invoke(connectSuccess.get())
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    L.i("onLosing")
                }

                override fun onLost(network: Network) {
                    L.i("onLost")
                    //如果当前使用的用户手动切换到的移动数据（例如：在wifi的时，手动使用数据，简单了说就是非应用切换到应用）
                    if (isOpenSwitchNetwork == false) {
                        return
                    }
                    //根据当前实际网络类型重新绑定
                    when (NetworkUtils.getNetworkType()) {
                        NetworkUtils.NetworkType.NETWORK_WIFI -> {
                            if (currentUseNetwork == NetType.NETWORK_WIFI) {
                                return
                            }
                            // This recursive bind runs on the callback thread and replaces the
                            // current callback, so this callback is unregistered from inside its
                            // own onLost.
                            BindNetworkManager.bind(NetType.NETWORK_WIFI) { isSuccess ->
                                if (isSuccess) {
                                    isFirstNet = true
                                    currentUseNetwork = NetType.NETWORK_WIFI
                                }
                            }
                        }

                        NetworkUtils.NetworkType.NETWORK_5G,
                        NetworkUtils.NetworkType.NETWORK_4G,
                        NetworkUtils.NetworkType.NETWORK_3G,
                        NetworkUtils.NetworkType.NETWORK_2G -> {
                            if (currentUseNetwork == NetType.NETWORK_CELLULAR) {
                                return
                            }
                            BindNetworkManager.bind(NetType.NETWORK_CELLULAR) { isSuccess ->
                                if (isSuccess) {
                                    isFirstNet = true
                                    currentUseNetwork = NetType.NETWORK_CELLULAR
                                }
                            }
                        }
                        NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                                if (currentUseNetwork == NetType.NETWORK_ETHERNET) {
                                    return
                                }
                                BindNetworkManager.bind(NetType.NETWORK_ETHERNET) { isSuccess ->
                                    if (isSuccess) {
                                        isFirstNet = true
                                        currentUseNetwork = NetType.NETWORK_ETHERNET
                                    }
                                }
                            }
                        else -> {

                        }
                    }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    L.i("onUnavailable")
                }
            }
            // The request has no timeout. onUnavailable only logs, so without a match result is
            // never invoked, except on the Ethernet path.
            manager.requestNetwork(request, callback)
            boundCallback = callback

            // Polls 11 times (i from 0 through 10 inclusive) at 2 ms each, about 22 ms in total.
            // If onAvailable has not bound by then, result(false) is invoked synchronously on the
            // caller's thread, and a later onAvailable may still report true.
            if (type == NetType.NETWORK_ETHERNET) {
                // 检测网络绑定
                for (i in 0 .. ETHERNET_DETECT_MAX_TIMES) {
                    SystemClock.sleep(ETHERNET_DETECT_INTERVAL)
                    if (connectSuccess.get()) break
                    if (i == ETHERNET_DETECT_MAX_TIMES && !connectSuccess.get()) {
                        result?.invoke(false)
                    }
                }
            }
            L.i("end...")
        } catch (e: Exception) {
            // Exceptions are only logged and result is not invoked, so syncBindBeforeRequest then
            // waits out its full timeout.
            L.i("error==${e.message}")
        }
    }

    /**
     * First returns the first non-loopback IPv4 address found by interface-name enumeration. Only
     * for exactly "eth" on API level above N does it fall back to the LinkProperties of Ethernet
     * networks. It returns "" when nothing matches.
     */
    fun getIpAddressForInterfaces(interfaceName: String): String {
        getAllInterfaceByType(interfaceName).forEach { networkInterface ->
            networkInterface.interfaceAddresses.forEach { interfaceAddress ->
                interfaceAddress.address.let {
                    //过滤ipv6,拿到ipv4
                    if (!it.isLoopbackAddress && it is Inet4Address) {
                        // This is a non-local return from the inline forEach, so it exits
                        // getIpAddressForInterfaces directly.
                        return it.hostAddress
                    }
                }
            }
        }
        //eth 以太网
        if (interfaceName == "eth" && Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val connectivityManager =
                Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.allNetworks!!.forEach { network ->
                val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
                if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true) {
                    connectivityManager?.getLinkProperties(network)?.linkAddresses?.takeIf { it.isNotEmpty() }
                        ?.forEach { linkAddress ->
                            linkAddress.address.hostAddress!!.let {
                                if (isCorrectIp(it)) {
                                    return it
                                }
                            }
                        }
                }
            }
        }
        return ""
    }

    /**
     * Latch timeout in milliseconds for syncBindBeforeRequest. The two private constants after it
     * drive the Ethernet polling in bind.
     */
    const val BIND_WAIT_TIMEOUT = 2000L
    //等待检测有线IP时间间隔
    private const val ETHERNET_DETECT_INTERVAL = 2L
    // 等待检测有线IP次数
    private const val ETHERNET_DETECT_MAX_TIMES = 10

    @Synchronized
    fun syncBindBeforeRequest(netType: NetType,onSuccess: (()->Unit)? = null) {
        //当前使用的网络是不是当前需要使用网络，不是的话重新绑定
        if (currentUseNetwork == netType) {
            // When the requested network is already in use, onSuccess is not invoked.
            return
        }
        val countDownLatch = CountDownLatch(1)
        bind(type = netType) { result ->
            if (result) {
                currentUseNetwork = netType
                // Setting this flag enables the automatic re-binding in onLost.
                isOpenSwitchNetwork = true
                onSuccess?.invoke()
            }
            // The countdown runs on failure too. On the Ethernet path, result(false) is invoked
            // inside bind before await, so await then returns at once.
            countDownLatch.countDown()
        }
        // The return value is ignored. After 2000 ms the method returns silently, and a late
        // onAvailable can still set currentUseNetwork and call onSuccess.
        countDownLatch.await(BIND_WAIT_TIMEOUT, TimeUnit.MILLISECONDS)
    }
}
