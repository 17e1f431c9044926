package ezpm.ddnsfilter

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * Placeholder catalogue: which device models the detail page keeps out of the DDNS row
 * (DeviceDetailActivity.updateAccessViews) is in no file, so the list is empty and no device is
 * excluded; the page's other checks (offline-added, category, white-light, CS series, permission)
 * still apply.
 */
object DdnsDeviceFilter {

    /** The excluded device types (SiteDeviceModel.deviceType); none is known. */
    private val excludedDeviceTypes: Set<String> = emptySet()

    @JvmStatic
    fun isExcluded(model: SiteDeviceModel): Boolean = model.deviceType in excludedDeviceTypes
}
