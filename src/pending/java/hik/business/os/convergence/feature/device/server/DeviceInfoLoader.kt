package hik.business.os.convergence.feature.device.server

import ezpm.device.SiteDeviceServer
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.rx.awaitFirst

internal class DeviceInfoLoader(
    private val siteId: String,
    private val realIsTeam: Boolean
) {
    /**
     * Request errors come back as a failed Result; only the first emission is taken.
     */
    suspend fun load(): Result<List<SiteDeviceModel>> = runCatching {
        SiteDeviceServer.getInstance().requestDeviceListWithSiteId(siteId, realIsTeam).awaitFirst()
    }
}
