/*
 * Access device kinds reported by getAccessDeviceType, which returns null for any other resource.
 */
package hik.common.os.videoplayer.callback

enum class OSVPAccessDeviceType {
    DOOR,
    PERSON_CHANNEL,
    GATE_CTRL,
    ELEVATOR
}
