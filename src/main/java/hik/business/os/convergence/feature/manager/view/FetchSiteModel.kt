/*
 * Suspends for the first emission of the site detail request for this model's siteId. Casts it to
 * SiteModel and returns it as a Result.
 */
package hik.business.os.convergence.feature.manager.view

import ezpm.devicesite.SiteDeviceRepository
import hik.business.os.convergence.component.utils.rx.awaitFirst
import hik.business.os.convergence.feature.device.add.model.RenewalSiteManagerModel
import hik.business.os.convergence.feature.site.list.model.SiteModel

internal suspend fun RenewalSiteManagerModel.fetchSiteModel(): Result<SiteModel> {
    // Any Throwable from the request, the await or the cast is caught and returned as
    // Result.failure, never rethrown.
    return try {
        return Result.success(
            SiteDeviceRepository.getInstance().requestSiteDetailInfo(
                siteId, -1
            ).awaitFirst() as SiteModel
        )
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
