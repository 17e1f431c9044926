package hik.business.os.convergence.component.utils.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import app.telephony.WiFiConnectHandler
import ezpm.runner.DispatchRunnable

/**
 * Joins a Wi-Fi network by name and password below Android 10 (from API 29 the callers go through
 * the network-specifier path instead).
 *
 * connect() registers [receiver] and sends message 0 to [handler] (WiFiConnectHandler mode 1):
 * each message switches Wi-Fi on, starts a scan and runs one connect pass over the scan results on
 * the Wi-Fi executor (app.support.FloatingTask), which posts the next message 5 s later. The fifth
 * message gives up with [ActionListener.onFailure] 4. [receiver] reports success once the phone is
 * connected to the target network. On API 27 Wi-Fi is first switched off and the start is posted
 * 500 ms later (ezpm.runner.DispatchRunnable 21).
 */
class WiFiConnecter(context: Context) {

    /**
     * Progress of one connection. Error codes: 2 empty SSID, 4 no connection after the retries or
     * a failed connect.
     */
    interface ActionListener {
        fun onStarted(ssid: String?)

        fun onSuccess(info: WifiInfo)

        fun onFailure(errorCode: Int)
    }

    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val wifiManager: WifiManager = this.context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmField
    val handler: Handler = WiFiConnectHandler(this, 1)

    @JvmField
    var ssid: String? = null

    @JvmField
    var password: String? = null

    @JvmField
    var listener: ActionListener? = null

    @JvmField
    var isRegistered: Boolean = false

    @JvmField
    val intentFilter: IntentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)

    /**
     * Reports success when the network state says connected and the current network is the
     * target one, then stops.
     */
    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION != intent.action) return
            val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
            if (networkInfo == null || !networkInfo.isConnected) return
            val info = wifiManager.connectionInfo ?: return
            // WifiInfo gives the name in quotes, the callers give it bare.
            if (info.ssid?.removeSurrounding("\"") != ssid) return
            val connectListener = listener
            stop()
            connectListener?.onSuccess(info)
        }
    }

    fun connect(targetSsid: String?, password: String?, listener: ActionListener?) {
        this.listener = listener
        this.ssid = targetSsid
        this.password = password
        if (TextUtils.isEmpty(targetSsid)) {
            listener?.onFailure(2)
            stop()
            return
        }
        connecting = true
        listener?.onStarted(targetSsid)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (wifiManager.isWifiEnabled) {
                wifiManager.isWifiEnabled = false
            }
            handler.postDelayed(DispatchRunnable(this, 21), 500)
        } else {
            DispatchRunnable(this, 21).run()
        }
    }

    /**
     * Ends the connection attempt: no more passes, the receiver is removed and the listener
     * dropped. The static flags stop a pass that is running on the executor.
     */
    fun stop() {
        connecting = false
        scanning = false
        handler.removeCallbacksAndMessages(null)
        if (isRegistered) {
            isRegistered = false
            context.unregisterReceiver(receiver)
        }
        listener = null
    }

    companion object {
        /** True from connect() until stop(); the connect pass checks it between scan results. */
        @JvmField
        var connecting: Boolean = false

        /** True while WiFiConnectHandler is retrying scans. */
        @JvmField
        var scanning: Boolean = false

        /** How the connect pass compares the target name with a scan result's (SsidMatcher). */
        @JvmField
        var matchMode: Int = 0

        /** The connect pass joins by name and password when set, else by the scan result. */
        @JvmField
        var connectBySsid: Boolean = false
    }
}
