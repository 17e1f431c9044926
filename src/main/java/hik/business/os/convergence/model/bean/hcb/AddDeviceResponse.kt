/*
 * Holds the reply for one added device: the getter maps the numeric category code to a
 * SiteDeviceCategory, and isSuccess judges errorCode, partly by that derived category.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class AddDeviceResponse(
    val deviceSerial: String,
    val errorCode: String = "",
    val deviceCategory: Int? = null,
    val id: String = "",
    val areaId: String = ""
) {
    // The getter always derives the category from deviceCategory; the stored value is only written by the setter.
    var siteDeviceCategory: SiteDeviceCategory = SiteDeviceCategory.UNKNOWN
        get() = when (deviceCategory) {
            // Codes are matched exactly, so any unlisted value or a null deviceCategory yields
            // UNKNOWN.
            2001 -> SiteDeviceCategory.IPC_NVR
            2002 -> SiteDeviceCategory.DOOR_BELL
            2005 -> SiteDeviceCategory.ALARMHOST
            2008 -> SiteDeviceCategory.INTERCOM
            2010 -> SiteDeviceCategory.Switch
            2031 -> SiteDeviceCategory.StorageBox
            2020 -> SiteDeviceCategory.Other
            else -> SiteDeviceCategory.UNKNOWN
        }

    fun isSuccess(): Boolean {
        // This code is accepted for every category except ALARMHOST, so with deviceCategory 2005
        // it gives false and with 2001 it gives true.
        return if (errorCode == "CCF037202") {
            siteDeviceCategory != SiteDeviceCategory.ALARMHOST
        } else {
            // The listed codes pass, and any other non-empty code fails.
            when (errorCode) {
                "0", "VMS021336", "VMS021337", "VMS021107" -> true
                else -> errorCode.isEmpty()
            }
        }
    }
}
