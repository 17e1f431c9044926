/*
 * Pairs a device serial with its category, subtype and ISAPI support value; category and subtype
 * default to UNKNOWN when omitted.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

data class Result(
        val deviceCategory: SiteDeviceCategory = SiteDeviceCategory.UNKNOWN,
        val deviceSerial: String,
        val subType: SiteDeviceSubType = SiteDeviceSubType.UNKNOWN,
        val supportIsapi: Int
)
