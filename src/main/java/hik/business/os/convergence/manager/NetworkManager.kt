/*
 * Tracks the device's active network and tells registered listeners whenever it changes. init
 * stores the application context and builds the singleton, which reads the current state once and
 * then subscribes to connectivity events: a network callback on API 21 and above, a broadcast
 * receiver below. Each event is posted to a private handler thread, where updateNetworkState reads
 * the active NetworkInfo, rebuilds a NetworkState through createState and passes the previous and
 * current states to every listener. The static helpers for Wi-Fi names and the SIM operator code
 * share the same stored context.
 */
package hik.business.os.convergence.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.annotation.RequiresApi

import app.log.Logger2

/**
 * 网络管理者
 */
internal class NetworkManager private constructor() {
    companion object {
        private val TAG = NetworkManager::class.java.simpleName
        @JvmStatic
        lateinit var instance:NetworkManager
            private set
        private lateinit var context: Context
        @JvmStatic
        fun init(context: Context){
            this.context = context.applicationContext
            // init must run before instance is read, since the lateinit property throws until it
            // is assigned. Calling init again replaces the instance and registers a second set of
            // callbacks.
            instance= NetworkManager()
        }
        private val connectivityManager: ConnectivityManager?  by lazy {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }

        private val wifiManager: WifiManager? by lazy {
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        }
        /**
         * wifi名称
         */
        @JvmStatic
        fun getNetworkName(info: NetworkInfo?): String {
            // Returns an empty string when the Wi-Fi service or its connection info is null. Above
            // API 27 the SSID comes from the configured network whose id matches the current
            // connection, and on API 26 and 27 it comes from the NetworkInfo extra info.
            // Otherwise, or when that result is empty, it falls back to the connection info's own
            // SSID.
            val connectionInfo = wifiManager?.connectionInfo?: return ""
            var ssid: String? = null
            when{
                Build.VERSION.SDK_INT > 27 -> ssid = wifiManager?.configuredNetworks?.firstOrNull {
                     it.networkId == connectionInfo.networkId
                }?.SSID
                Build.VERSION.SDK_INT > 25 -> ssid = info?.extraInfo
            }
            if (TextUtils.isEmpty(ssid)) ssid = connectionInfo.ssid
            return ssid ?: ""
        }
        private val telephonyManager: TelephonyManager? by  lazy {
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        }
        /**
         * Computed once on first read, so a later SIM change is not reflected. The operator code
         * is kept as a number, for example "12345" becomes 12345. It stays 0 when the SIM is not
         * ready or the code is empty or not all digits.
         */
        val mobileIsp: Int by  lazy {
            var mobileIsp = 0
            System.nanoTime()
            if (telephonyManager?.simState == TelephonyManager.SIM_STATE_READY) {
                val simOperator: String = telephonyManager?.simOperator ?: ""
                if (simOperator.isNotEmpty() && TextUtils.isDigitsOnly(simOperator)) {
                    mobileIsp = simOperator.toInt()
                }
            }
            mobileIsp
        }
    }
    private var blocked = false
    private val handlerThread = HandlerThread("NetworkManagerThread")
    /**
     * The worker thread starts on first access, and every posted update then runs one after
     * another on that single thread.
     */
    private val handler: Handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }
    /**监听者列表**/
    private val listeners: ArrayList<NetworkChangeListener> = ArrayList()
    /**
     * currentState is mutated in place when the network drops, so previousState must hold a copy
     * rather than the same object.
     */
    private var previousState = NetworkState()
    private var currentState = NetworkState()
    init {
        // Runs synchronously on the constructing thread before any listener can be added, so this
        // first read only seeds the states.
        updateNetworkState()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21 5.0
            // The empty request matches every network, so changes on any of them trigger the
            // callback.
            connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), ConnectivityCallback())//注册监听网络变化时会触发回调
        } else {
            val intent = IntentFilter()
            intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            val networkReceiver = NetworkReceiver()
            context.registerReceiver(networkReceiver, intent)
        }
    }
     fun updateNetworkState() {
        Logger2.d(TAG, "网络状态改变")
        try {
            previousState = currentState.copy()
            var networkInfo: NetworkInfo? = null
            var attemptCount = 0

            // 最多尝试5次获取网络信息
            try {
                // Up to five reads are made with 150 ms sleeps between them, so a missing network
                // costs at most 600 ms of sleeping on the calling thread before giving up with
                // null.
                while (true) {
                    if (attemptCount > 0) {
                       Thread.sleep(150)
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager?.activeNetwork.let { network ->
                            networkInfo = network?.let { connectivityManager?.getNetworkInfo(it) }
                        }
                    } else {
                        networkInfo = connectivityManager?.activeNetworkInfo
                    }
                   attemptCount++
                    if (networkInfo == null && attemptCount < 5) continue;
                    break;
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // blocked is set only when info exists and its detailed state is BLOCKED. A null info
            // just marks the state unavailable.
            if (networkInfo == null || !networkInfo!!.isConnectedOrConnecting) {
                this.blocked = networkInfo?.detailedState == NetworkInfo.DetailedState.BLOCKED
                currentState.isAvailable = false
            } else {
                this.blocked = false
                if (previousState.type == networkInfo!!.type && previousState.subType == networkInfo!!.subtype) {
                    currentState.isAvailable = true
                }
                currentState = createState(networkInfo!!)
            }
        } finally {
            // Runs even if the update throws. Listeners are copied under the lock, so one added
            // during a callback does not disturb this loop, and the callbacks themselves run
            // outside the lock.
            for (listener in synchronized(this.listeners) { this.listeners.toList() }) {
                listener.onNetworkStateChanged(this.previousState, this.currentState)
            }
        }
    }
    /**
     * 根据网络信息生成网络状态
     * @param info 网络信息
     */
    protected fun createState(info: NetworkInfo): NetworkState {
        // Every state built here is available. The id identifies the network: Wi-Fi gives "WIFI-"
        // plus the SSID, and mobile subtype 13 with operator 12345 gives "MOBILE-13-12345".
        val networkState = NetworkState()
        networkState.isAvailable = true

        if (info.type == ConnectivityManager.TYPE_WIFI){
            networkState.type = ConnectivityManager.TYPE_WIFI
            networkState.subType = info.subtype
            networkState.subTypeName = "WIFI"
            networkState.isp = 0
            networkState.id = "WIFI-${ getNetworkName(info)}"
        }else if (info.type == ConnectivityManager.TYPE_MOBILE) {
            networkState.type = ConnectivityManager.TYPE_MOBILE
            networkState.subType = info.subtype
            networkState.subTypeName = info.subtypeName
            networkState.isp = mobileIsp
            networkState.id = "MOBILE-${networkState.subType}-${networkState.isp}"
        }else{
            networkState.type = 2
            networkState.subType = info.subtype
            networkState.subTypeName = "OTHER"
            networkState.isp = 0
            networkState.id = "OTHER"
        }
        return networkState
    }
    /**
     * 增加网络状态变化监听者
     * @param listener 网络状态监听者
     */
    fun addListener(listener: NetworkChangeListener) {
        // Locked because the handler thread copies this list while other threads may be adding to
        // it.
        synchronized(listeners) { listeners.add(listener) }
    }

    /**
     * 网络状态模型
     */
    data class NetworkState(
        var isAvailable:Boolean =false,
        var type:Int = -1,
        var subType:Int = 0,
        var subTypeName:String = "",
        var isp:Int = 0,
        var id:String = "",
    )
    /**
     * 网络状态改变监听者
     */
    interface NetworkChangeListener {
        /**
         * 网络状态变化回调
         * @param info
         * @param state
         */
        fun onNetworkStateChanged(info: NetworkState, state: NetworkState)
    }
    /**低版本的网络回调监听**/
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger2.d(TAG, "NetworkReceiver onReceive")
            // The update is moved off the broadcast thread onto the handler thread.
            handler.post(this@NetworkManager::updateNetworkState)

        }
    }

    /**
     * 高版本的网络回调监听
     */
    @RequiresApi(21)
    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Shared by onAvailable and onCapabilitiesChanged. After an accepted event at 1000 ms, a
         * second one at 1020 ms is dropped and one at 1031 ms schedules another update.
         */
        private var lastEventTime: Long = 0


        override fun onAvailable(network: Network) {
            val now = SystemClock.elapsedRealtime()
           //30毫秒的间隔判断是为了过滤掉可能在短时间内连续触发的类似事件。
            if (now - this.lastEventTime > 30) {
                this.lastEventTime = now
                handler.postDelayed(this@NetworkManager::updateNetworkState, 30)
            }
        }

        override fun onLost(network: Network) {
            // Loss events are never throttled and leave lastEventTime untouched, so each one
            // schedules its own update 30 ms later.
            handler.postDelayed(this@NetworkManager::updateNetworkState, 30)
        }
        override fun onCapabilitiesChanged(network: Network?, networkCapabilities: NetworkCapabilities?) {
            val now = SystemClock.elapsedRealtime()
            if (now - this.lastEventTime > 30) {
                this.lastEventTime = now
                handler.postDelayed(this@NetworkManager::updateNetworkState, 30)
            }
        }
    }
}
