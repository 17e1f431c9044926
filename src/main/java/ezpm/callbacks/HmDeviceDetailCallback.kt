package ezpm.callbacks

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.app.UniversalRouterHandler
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 * Result of the health-monitoring device link's device fetch (RouteInterceptor, "hmDevice"): the
 * fetched device and its site open the device's page by type, as the link does at once when both
 * are cached; openH9Ch opens the channel page.
 */
class HmDeviceDetailCallback(
    private val activity: FragmentActivity,
    private val openH9Ch: Boolean
) : (SiteDeviceModel, SiteModel) -> Unit {

    override fun invoke(deviceModel: SiteDeviceModel, siteModel: SiteModel) {
        UniversalRouterHandler.openDeviceByType(activity, deviceModel, siteModel, openH9Ch)
    }
}
