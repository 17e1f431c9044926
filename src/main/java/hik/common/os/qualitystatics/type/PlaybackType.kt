package hik.common.os.qualitystatics.type

/**
 * Where the play information of a playback seek came from (the agent's KDoc: "playbackType
 * packageInfo or serverInfo").
 */
enum class PlaybackType(val type: String) {
    PACKAGE_INFO("packageInfo"),
    SERVER_INFO("serverInfo")
}
