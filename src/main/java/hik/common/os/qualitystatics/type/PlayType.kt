package hik.common.os.qualitystatics.type

/**
 * Where the play information of a stream event came from: the device's package information or the
 * server's (the agent's KDoc: "playType packageInfo or serverInfo").
 */
enum class PlayType(val type: String) {
    PACKAGE_INFO("packageInfo"),
    SERVER_INFO("serverInfo")
}
