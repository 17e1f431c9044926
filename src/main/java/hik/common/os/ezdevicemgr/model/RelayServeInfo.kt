package hik.common.os.ezdevicemgr.model

/**
 * The relay server that a record-cover fetch connects through: its host name and port, the
 * server's public key and that key's version.
 */
data class RelayServeInfo(
    val domain: String = "",
    val port: Int = 0,
    val key: String = "",
    val version: Int = 0
)
