package ezpm.sitedetail

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 * A site and its devices: DeviceOperationHandler kind 2 fills it from the site detail and device
 * list replies, and kind 3 reads it back to decide on the devices' time sync.
 */
class SiteAndDeviceModelListInfo {
    var site: SiteModel? = null
    var deviceModels: MutableList<SiteDeviceModel?> = ArrayList()
}
