/*
 * Suspends until the repository's first emission for this model's siteId and the given serial.
 * Casts it to SiteDeviceModel and wraps it in a Result.
 */
package hik.business.os.convergence.feature.manager.view

import ezpm.devicesite.SiteDeviceRepository
import hik.business.os.convergence.component.utils.rx.awaitFirst
import hik.business.os.convergence.feature.device.add.model.RenewalSiteManagerModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

internal suspend fun RenewalSiteManagerModel.fetchSiteDevice(deviceSerial: String): Result<SiteDeviceModel> {
    // Any Throwable from the fetch, the wait or the cast becomes Result.failure instead of
    // propagating to the caller.
    return try {
        return Result.success(
            SiteDeviceRepository.getInstance().fetchDeviceBySerial(
                siteId, deviceSerial
            ).awaitFirst() as SiteDeviceModel
        )
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
