package hik.business.os.convergence.feature.device.arming.vo

data class GroupDeviceItemViewModel(
    val deviceName: String?,
    val deviceSerial: String,
    val siteName: String?,
    val status: DeviceStatus?,
    val siteId: String?,
    val hasVelraVio: Boolean
) {
    /**
     * status may be null, and hasVelraVio is held apart from NoPermission.
     */
    enum class DeviceStatus {
        Arming,
        Disarming,
        Offline,
        NoPermission
    }
}
