package ezpm.recovery

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import io.reactivex.functions.Function

/**
 * The add-device chain's recovery of a failed device query (app.task2.TaskDispatcher kind 6,
 * `fetchDeviceBySerial(siteId, serial).onErrorReturn(RecoveryFunctions(siteId, serial, 2))`; kind 2
 * is the only one built). Written from its call site: the zip needs a value in place of the site's
 * device, so the error becomes a device model that carries only the site and the serial given (as
 * DeviceUpgradeServiceImpl builds one for a device that the repository does not know).
 */
class RecoveryFunctions(
    @JvmField val siteId: String?,
    @JvmField val deviceSerial: String?,
    @JvmField val kind: Int
) : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any {
        val model = SiteDeviceModel()
        model.siteId = siteId
        model.deviceSerial = deviceSerial
        return model
    }
}
