package hik.common.os.platformclient.type

/** Heartbeat control: stop it or resume it. */
enum class ControlType {
    STOP,
    RESUME
}
