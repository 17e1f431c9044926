/*
 * An RxJava Action whose run asks DiscoveryOnlyDeviceManager to release the login for the given
 * model and listener, tagged with stepName, but only when a shared flag allows it.
 */
package ezpm.sadp4

import app.wifi.scan.WifiScanListener
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlin.jvm.internal.Ref

// Releases the login session only if a login took place.
class DeferredLoginRunnable(
    private val loginSucceeded: Ref.BooleanRef,
    private val model: SADPDeviceModel,
    private val callback: WifiScanListener,
    private val stepName: String
) : io.reactivex.functions.Action {
    override fun run() {
        // The Ref is read when run, not when built, so a true set later by
        // PermissionResultCallback kind 0 still triggers the release.
        if (loginSucceeded.element) {
            DiscoveryOnlyDeviceManager.deviceInfos
            DiscoveryOnlyDeviceManager.releaseLogin(model, callback, stepName)
        }
    }
}
