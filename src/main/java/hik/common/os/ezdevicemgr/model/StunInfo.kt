package hik.common.os.ezdevicemgr.model

/** The two STUN servers. */
data class StunInfo(
    val ip1: String?,
    val port1: Int,
    val ip2: String?,
    val port2: Int
)
