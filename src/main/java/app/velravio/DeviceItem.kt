/*
 * Holds one device's identity, category and subtype together with the ordered, mutable list of
 * permission entries built for it.
 */
package app.velravio

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

class DeviceItem(
    val serial: String,
    val name: String,
    val deviceType: String,
    val virtualModel: String?,
    val deviceCategory: SiteDeviceCategory,
    val subType: SiteDeviceSubType,
    val permissions: ArrayList<PermissionItem>
)
