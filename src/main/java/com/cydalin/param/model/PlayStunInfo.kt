package com.cydalin.param.model

/**
 * The two STUN servers that the NAT type is found with: address and port of each, and their DTLS
 * ports where the system config gives them (0 otherwise).
 */
data class PlayStunInfo(
    val ip1: String?,
    val port1: Int,
    val ip2: String?,
    val port2: Int,
    val dtlsPort1: Int = 0,
    val dtlsPort2: Int = 0,
)
