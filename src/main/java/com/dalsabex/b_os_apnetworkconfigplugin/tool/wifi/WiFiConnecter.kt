package com.dalsabex.b_os_apnetworkconfigplugin.tool.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Handler
import app.dispatch3.ActionRunnable
import app.telephony.WiFiConnectHandler
import ezpm.apconfig.WifiConnectHelper

/**
 * The AP-config plugin's own Wi-Fi joiner below Android 10 (app.telephony.WifiUtils.connect picks
 * it there; from API 29 the network-specifier path is used).
 *
 * WifiUtils sets the target, registers [receiver] and sends message 0 to [handler]
 * (WiFiConnectHandler mode 0): each message switches Wi-Fi on, starts a scan and calls
 * [retryConnect], which runs one connect pass over the scan results (app.dispatch3.ActionRunnable
 * 7) on this handler's thread; the pass queues the next message 5 s later. The fifth message gives
 * up with result code 4. [receiver] reports success once the phone is connected to the target
 * network.
 */
class WiFiConnecter(context: Context) {

    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val wifiManager: WifiManager = this.context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmField
    val handler: Handler = WiFiConnectHandler(this, 0)

    /** The network to join, as the user typed it (no quotes). */
    @JvmField
    var ssid: String? = null

    @JvmField
    var password: String? = null

    /** Gets the result: handleConnectResult(true, 0) on success, (false, code) on failure. */
    @JvmField
    var connectListener: WifiConnectHelper? = null

    @JvmField
    var isReceiverRegistered: Boolean = false

    @JvmField
    val intentFilter: IntentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)

    /**
     * Reports success when the network state says connected and the current network is the
     * target one, then releases the connecter.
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
            val listener = connectListener
            release()
            listener?.handleConnectResult(true, 0)
        }
    }

    /**
     * One connect pass over the current scan results; with [scheduleNext] the pass queues the
     * next scan message 5 s later.
     */
    fun retryConnect(scheduleNext: Boolean) {
        handler.post(ActionRunnable(this, scheduleNext, 7))
    }

    /**
     * Ends the connection attempt: no more passes, the receiver is removed and the listener
     * dropped. The static flags stop a pass that is running.
     */
    fun release() {
        isConnecting = false
        scanning = false
        handler.removeCallbacksAndMessages(null)
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            context.unregisterReceiver(receiver)
        }
        connectListener = null
    }

    companion object {
        /** True from WifiUtils.connect until release(); the connect pass checks it between scan results. */
        @JvmField
        var isConnecting: Boolean = false

        /** True while WiFiConnectHandler is retrying scans. */
        @JvmField
        var scanning: Boolean = false

        /** How the connect pass compares the target name with a scan result's (SsidMatcher). */
        @JvmField
        var ssidMatchRule: Int = 0

        /** The connect pass joins by name and password when set, else by the scan result. */
        @JvmField
        var useSsidConnect: Boolean = false
    }
}
