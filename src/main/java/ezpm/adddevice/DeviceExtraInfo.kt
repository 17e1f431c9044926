package ezpm.adddevice

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.RequestUpgradeBean

/**
 * What an added device's follow-up requests found, written from its reader (app.bias.CallbackRouter's
 * default kind, which copies the three values onto the AddDeviceSuccessResponse): cloud storage
 * support, the device as the site lists it, and its upgrade information.
 */
class DeviceExtraInfo(
    @JvmField val supportCloudStorage: Boolean,
    @JvmField val siteDeviceModel: SiteDeviceModel?,
    @JvmField val upgradeBean: RequestUpgradeBean?
)
