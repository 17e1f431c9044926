/*
 * Read-only contract that requires both a device category and a device subtype.
 */
package hik.business.os.convergence.feature.site.detail.model

import hik.pm.business.hppfoundation.device.SiteDeviceSubType

interface TypedDeviceModel {
    val deviceCategory: SiteDeviceCategory
    val deviceSubType: SiteDeviceSubType
}
