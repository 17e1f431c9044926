/*
 * A mutable device record for transfer lists. Text fields start empty, category and subtype start
 * UNKNOWN, and a new device is unselected, not SaaS compatible, and has no shared info.
 */
package hik.business.os.convergence.feature.site.transfer.model

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

class DeviceListModel {
    var deviceSerial = ""
    var name = ""
    var deviceType = ""
    var deviceRealType = ""
    var deviceCategory = SiteDeviceCategory.UNKNOWN
    var subType = SiteDeviceSubType.UNKNOWN
    var version = ""
    var isSelect = false
    var isSaasCompatible = false
    var sharedInfo: SharedInfo? = null
}
