package hik.business.os.convergence.feature.device.server

import ezpm.devicesite.SiteDeviceRepository
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.rx.awaitFirst
import io.reactivex.Observable

internal class DeviceInfoLoader(
    private val siteId: String,
    private val realIsTeam: Boolean
) {
    /**
     * Request errors come back as a failed Result; only the first emission is taken.
     */
    suspend fun load(): Result<List<SiteDeviceModel>> = runCatching {
        // The site's device list (the system device list for an HCB/team site).
        (SiteDeviceRepository.getInstance().requestDeviceList(siteId, realIsTeam) as Observable<List<SiteDeviceModel>>).awaitFirst()
    }
}
