/*
 * Carries one cloud device's identity, category, online and permission flags, optional SDK serial
 * and protocol type.
 */
package hik.pm.business.switches.model.entity

class CloudDevice(
    val deviceSerial: String,
    val deviceCategory: DeviceCategory,
    val deviceType: String,
    val deviceName: String,
    val isOffline: Boolean,
    val hasConfigPermission: Boolean,
    val deviceSdkSerial: String?,
    val protocolType: ProtocolType
) {
    enum class ProtocolType {
        ISAPI, OTAP
    }
}
