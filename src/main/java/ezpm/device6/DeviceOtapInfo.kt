/*
 * Carries a device's name, model and firmware version, and any of these may be null.
 */
package ezpm.device6

data class DeviceOtapInfo(
    val deviceName: String?,
    val deviceModel: String?,
    val firmwareVersion: String?
)
