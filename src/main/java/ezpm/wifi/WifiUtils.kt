package ezpm.wifi

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import ezpm.packages.unbindNetworkProcess
import ezpm.wifinetwork.NetworkCallbackHolder
import hik.business.os.convergence.app.App

/**
 * Wi-Fi steps of the device network-config flow. Written from its callers (DeviceConfigActivity's
 * back navigation, its leaving of an OBLATIX_ / HAP_ / AP_ network, and onPassword's "from API 29
 * on, the app only drops the device AP").
 */
object WifiUtils {

    /**
     * Leaves the device's access point that the config flow joined. Taken from its call sites: from
     * API 29 on the app's network request for the AP is released and the process unbound
     * (unbindNetworkProcess, as the AP config pages do); below 29, where the phone itself joined the
     * AP through WifiManager, Wi-Fi is disconnected from it (as WiFiConnecter.disconnect does).
     */
    @JvmStatic
    fun disconnectHcbAPWifi(context: Context?) {
        unbindNetworkProcess(ContextWrapper(context ?: App.instance))
        if (Build.VERSION.SDK_INT < 29) {
            NetworkCallbackHolder.wifiManager.value.disconnect()
        }
    }
}
