/*
 * Pairs a host app type with a variant; omitted arguments give HCPersonal and BASE.
 */
package hik.common.os.deviceaccess.base.service

data class DeviceAccessHostProfile(
    val appType: DeviceAccessAppType = DeviceAccessAppType.HCPersonal,
    val variant: DeviceAccessHostVariant = DeviceAccessHostVariant.BASE
)
