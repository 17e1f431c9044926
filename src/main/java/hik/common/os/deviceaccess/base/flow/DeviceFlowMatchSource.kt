/*
 * Names the kind of rule through which a device flow configuration was matched.
 */
package hik.common.os.deviceaccess.base.flow

internal enum class DeviceFlowMatchSource {
    SUB_CATEGORY,
    PREFIX,
    QR_AP,
    SUPPORT_EXT
}
