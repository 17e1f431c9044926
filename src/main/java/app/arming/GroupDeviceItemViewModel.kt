package app.arming

import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel.DeviceStatus

/**
 * Only deviceSerial and hasVelraVio are non-null; name, site and status may be absent.
 */
data class GroupDeviceItemViewModel(
        val deviceName: String?,
        val deviceSerial: String,
        val siteName: String?,
        val status: DeviceStatus?,
        val siteId: String?,
        val hasVelraVio: Boolean
)
