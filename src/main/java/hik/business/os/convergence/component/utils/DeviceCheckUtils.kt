package hik.business.os.convergence.component.utils

import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * Which kind of device a site device is, by its category, for the permission rows and counts of
 * the site screens. Written from its callers: each test is the SiteDeviceCategory constant that
 * names the kind (the row the caller shows for it carries that category's label). Placeholder:
 * no file holds a lock category, so isLockDevice matches nothing.
 */
object DeviceCheckUtils {

    @JvmStatic
    fun isAlarmDevice(device: SiteDeviceModel): Boolean =
        DeviceTypeUtils.isAlarmHostCategory(device.deviceCategory)

    @JvmStatic
    fun isAccessControlDevice(device: SiteDeviceModel): Boolean =
        SiteDeviceCategory.ACCESSCONTROL == device.deviceCategory

    @JvmStatic
    fun isIntercomDevice(device: SiteDeviceModel): Boolean =
        SiteDeviceCategory.INTERCOM == device.deviceCategory

    /** The intercom category: its row shows the intercom device label. */
    @JvmStatic
    fun isVideoIntercomDevice(device: SiteDeviceModel): Boolean = isIntercomDevice(device)

    @JvmStatic
    fun isDoorbellDevice(device: SiteDeviceModel): Boolean =
        SiteDeviceCategory.DOOR_BELL == device.deviceCategory

    /** The same test as isDoorbellDevice, under the name ConfigHcUsePermissionActivity uses. */
    @JvmStatic
    fun isDoorBellDevice(device: SiteDeviceModel): Boolean = isDoorbellDevice(device)

    @JvmStatic
    fun isBoxDevice(device: SiteDeviceModel): Boolean =
        DeviceTypeUtils.isStorageBoxCategory(device.deviceCategory)

    @JvmStatic
    fun isSwitchDevice(device: SiteDeviceModel): Boolean =
        DeviceTypeUtils.isSwitchCategory(device.deviceCategory)

    /** Placeholder: no file holds a lock category, so no device matches. */
    @JvmStatic
    fun isLockDevice(device: SiteDeviceModel): Boolean = false
}
