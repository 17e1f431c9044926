package hik.common.os.deviceconfigwebview.model

/**
 * The platform a device config page runs for; only HC hides the system config entry.
 */
enum class PlatformType {
    HC,
    HPP
}
