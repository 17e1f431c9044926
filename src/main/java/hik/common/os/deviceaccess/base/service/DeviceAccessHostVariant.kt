/*
 * Lists the variant values that DeviceAccessHostProfile carries beside the app type.
 */
package hik.common.os.deviceaccess.base.service

enum class DeviceAccessHostVariant {
    BASE,
    LTS,
    CUSTOM
}
