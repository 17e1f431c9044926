/*
 * Gives the AxEco and AX2 permission tables a shared code and resource id, and turns a raw code
 * into a constant from the table that matches the device subtype.
 */
package hik.business.os.convergence.feature.site.detail.model

import ezpm.util6.DeviceTypeUtils
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

sealed interface AlarmHostPermissionEnum {
    val code: Int
    val resId: Int

    companion object {
        fun fromCode(deviceSubType: SiteDeviceSubType, code: Int): AlarmHostPermissionEnum {
            return when {
                // Only eco and low-power hosts use the AxEco table; every other subtype goes to
                // AX2.
                DeviceTypeUtils.isAxEcoOrLowPowerAlarmHost(deviceSubType) -> AxEcoPermissionEnum.getDesc(code)
                else -> AX2PermissionEnum.getDesc(code)
            }
        }
    }
}
