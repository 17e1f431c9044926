package ezpm.sadp4

import app.wifi.scan.WifiScanListener
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

class LoginSessionRunnable(
    private val model: SADPDeviceModel,
    private val callback: WifiScanListener,
    private val kind: Int
) : io.reactivex.functions.Action {
    override fun run() {
        // Kind 0 releases the session only for a discovery-only device (the only kind that holds
        // one); every other kind always releases it.
        when (kind) {
            0 -> if (model.discoveryOnly) {
                DiscoveryOnlyDeviceManager.deviceInfos
                DiscoveryOnlyDeviceManager.releaseLogin(model, callback, "loginIfNeed")
            }
            else -> DiscoveryOnlyDeviceManager.releaseLogin(model, callback, "acquireLoginSession-dispose")
        }
    }
}
