/*
 * Kind of device permission held in HPPDevicePermission.type, which has no default.
 */
package hik.business.os.hpp.domain.model

enum class HPPDevicePermissionType {
    UNKNOWN,
    REMOTE_CONFIG,
    VIDEO_PREVIEW,
    VIDEO_PLAYBACK,
    DELETE_DEVICE,
    ARC_SERVICE
}
