package hik.common.os.videoplayer.view.shout

/**
 * The state of the shout (broadcast) panel: talking to the device, or muted with the shout
 * stopped.
 */
enum class CallType {
    Call,
    Mute
}
