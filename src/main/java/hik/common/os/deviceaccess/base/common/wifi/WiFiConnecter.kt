package hik.common.os.deviceaccess.base.common.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.utils.WifiBizUtil

/**
 * Joins a Wi-Fi network by name and password below Android 10 (WifiConnectManager uses
 * WiFiNetworkSpecifierConnector from API 29 on).
 *
 * connectStrongMode() drops the phone's saved configurations of the target network, adds a fresh
 * one with the given password (an empty password gives an open network), enables it alone and
 * reconnects. [receiver] reports the result: connected to the target -> onSuccess + onFinished
 * (true, ERROR_SUCCESS); rejected password -> onFailure + onFinished(false, ERROR_PASSWORD). With
 * no answer within [JOIN_WLAN_TIMEOUT_MS] the timeout task (cancelJoinWlanTimeOutTask, also reached
 * through ezpm.ui.DispatchRunnable 5) ends the attempt with onFinished(false, ERROR_OTHER).
 */
@Suppress("DEPRECATION")
internal class WiFiConnecter(context: Context) {

    private val context: Context = context.applicationContext

    private val wifiManager: WifiManager =
        this.context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private val handler = Handler(Looper.getMainLooper())

    private val joinWlanTimeOutTask = Runnable { cancelJoinWlanTimeOutTask(this) }

    private var targetSsid: String? = null

    private var listener: WifiConnectorBizListener? = null

    private var isReceiverRegistered = false

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    if (networkInfo == null || !networkInfo.isConnected) return
                    val info = wifiManager.connectionInfo ?: return
                    val ssid = targetSsid ?: return
                    val actualSsid = info.ssid ?: return
                    if (!WifiBizUtil.isSsidEquals(ssid, actualSsid, true)) return
                    val bizListener = listener
                    finish()
                    bizListener?.onSuccess(info)
                    bizListener?.onFinished(true, WifiConnectorBizListener.ERROR_SUCCESS)
                }
                WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {
                    val error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                    if (error != WifiManager.ERROR_AUTHENTICATING) return
                    LogUtil.d(TAG, "join $targetSsid: authentication failed")
                    val bizListener = listener
                    finish()
                    bizListener?.onFailure()
                    bizListener?.onFinished(false, WifiConnectorBizListener.ERROR_PASSWORD)
                }
            }
        }
    }

    /**
     * Connects to [ssid] with [password], replacing whatever the phone had saved for that network.
     */
    @SuppressLint("MissingPermission")
    fun connectStrongMode(ssid: String, password: String, listener: WifiConnectorBizListener) {
        finish()
        if (TextUtils.isEmpty(ssid)) {
            listener.onFinished(false, WifiConnectorBizListener.ERROR_BLANK_SSID)
            return
        }
        this.targetSsid = ssid
        this.listener = listener
        listener.onStarted(ssid)
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val quotedSsid = "\"" + ssid + "\""
        wifiManager.configuredNetworks?.forEach {
            if (it.SSID == quotedSsid) {
                wifiManager.removeNetwork(it.networkId)
            }
        }
        val config = WifiConfiguration().apply {
            SSID = quotedSsid
            if (password.isEmpty()) {
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            } else {
                preSharedKey = "\"" + password + "\""
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }
        }
        val networkId = wifiManager.addNetwork(config)
        LogUtil.d(TAG, "join $ssid: networkId=$networkId")
        if (networkId == -1) {
            finish()
            listener.onFailure()
            listener.onFinished(false, WifiConnectorBizListener.ERROR_OTHER)
            return
        }
        val filter = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        }
        context.registerReceiver(receiver, filter)
        isReceiverRegistered = true
        handler.postDelayed(joinWlanTimeOutTask, JOIN_WLAN_TIMEOUT_MS)
        wifiManager.disconnect()
        wifiManager.enableNetwork(networkId, true)
        wifiManager.reconnect()
    }

    /**
     * Leaves the current Wi-Fi network.
     */
    fun disconnect() {
        finish()
        wifiManager.disconnect()
    }

    /**
     * Ends the attempt: the timeout is cancelled, the receiver removed and the listener dropped.
     */
    private fun finish() {
        handler.removeCallbacks(joinWlanTimeOutTask)
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            context.unregisterReceiver(receiver)
        }
        listener = null
    }

    companion object {
        private const val TAG = "WiFiConnecter"

        /** How long a join may take before it is given up. */
        private const val JOIN_WLAN_TIMEOUT_MS = 30_000L

        /**
         * The join timed out: ends the attempt and reports the failure.
         */
        @JvmStatic
        fun cancelJoinWlanTimeOutTask(connecter: WiFiConnecter) {
            LogUtil.d(TAG, "join ${connecter.targetSsid}: timeout")
            val bizListener = connecter.listener
            connecter.finish()
            bizListener?.onFailure()
            bizListener?.onFinished(false, WifiConnectorBizListener.ERROR_OTHER)
        }
    }
}
