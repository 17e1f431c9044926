package ezpm.wifi

import android.net.wifi.WifiInfo
import ezpm.util.WifiChangeCallback
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * Hears a WiFiConnecter join and hands its end on to [callback] (kind 4, CommonUtils2.connectWifi):
 * success, or false with the connecter's error code. Kind 20 is the fire-and-forget join of the AP
 * config pages, which only log the outcome.
 */
class WifiConnectListener(
    @JvmField val callback: WifiChangeCallback?,
    @JvmField val kind: Int
) : WiFiConnecter.ActionListener {

    constructor(kind: Int) : this(null, kind)

    override fun onStarted(ssid: String?) {
        UserSubmitLog.d("WifiConnectManager", "connect started: $ssid")
    }

    override fun onSuccess(info: WifiInfo) {
        UserSubmitLog.d("WifiConnectManager", "connect success: " + info.ssid)
        callback?.onWifiChanged(true, 0)
    }

    override fun onFailure(errorCode: Int) {
        UserSubmitLog.d("WifiConnectManager", "connect failure: $errorCode")
        callback?.onWifiChanged(false, errorCode)
    }
}
