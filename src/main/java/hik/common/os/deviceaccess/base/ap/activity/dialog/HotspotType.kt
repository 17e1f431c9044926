package hik.common.os.deviceaccess.base.ap.activity.dialog

/**
 * State of the hotspot connection that ApHotspotConnectViewModel emits to the connect dialog.
 */
enum class HotspotType {
    CONNECTING
}
