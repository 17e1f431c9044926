/*
 * Serializable, mutable record of one device in which every field has a non-null default (0, an
 * empty string or UNKNOWN), so a fresh instance can be filled field by field; the rename sheet
 * finds rows by deviceId.
 */
package hik.business.os.convergence.feature.device.hcc.model

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

import java.io.Serializable

class PreDeliverToHccDeviceModel: Serializable {
    var deviceStatus: Int = 0
    var deviceSerial: String = ""
    var deviceId: String = ""
    var deviceName: String = ""
    var deviceCategory: SiteDeviceCategory = SiteDeviceCategory.UNKNOWN
    var deviceSubType: SiteDeviceSubType = SiteDeviceSubType.UNKNOWN
}
