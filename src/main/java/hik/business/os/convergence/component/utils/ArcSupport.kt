package hik.business.os.convergence.component.utils

import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory

/**
 * Whether the ARC (alarm receiving centre) service applies to a device of this category, given as
 * the category's numeric value in text: the video categories, the same test
 * ezpm.util6.isArcDeviceSupported makes for the ARC device list. A missing or non-numeric value
 * gives false.
 */
fun String?.supportsArc(): Boolean {
    val value = this?.toIntOrNull() ?: return false
    return DeviceTypeUtils.isVideoCategory(SiteDeviceCategory.from(value))
}
