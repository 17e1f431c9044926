package com.cydalin.debug

/**
 * The stream fetch ways that the debug screen turns off for a device, kept as one bit each in
 * the state stored per device serial: direct 1, P2P 2, P2P v3 4, ant proxy 8, QoS talk 16.
 */
object StreamFetchTypeDebugger {
    private const val DIRECT = 1
    private const val P2P = 2
    private const val P2P_V3 = 4
    private const val ANT_PROXY = 8
    private const val QOS = 16

    private fun set(state: Int, bit: Int, disable: Boolean): Int = if (disable) state or bit else state and bit.inv()

    fun isDirectDisable(state: Int): Boolean = state and DIRECT != 0

    fun setDirectDisable(state: Int, disable: Boolean): Int = set(state, DIRECT, disable)

    fun isP2pDisable(state: Int): Boolean = state and P2P != 0

    fun setP2pDisable(state: Int, disable: Boolean): Int = set(state, P2P, disable)

    fun isP2pV3Disable(state: Int): Boolean = state and P2P_V3 != 0

    fun setP2pV3Disable(state: Int, disable: Boolean): Int = set(state, P2P_V3, disable)

    fun isAntProxyDisable(state: Int): Boolean = state and ANT_PROXY != 0

    fun setAntProxyDisable(state: Int, disable: Boolean): Int = set(state, ANT_PROXY, disable)

    fun isQosDisable(state: Int): Boolean = state and QOS != 0

    fun setQosDisable(state: Int, disable: Boolean): Int = set(state, QOS, disable)
}
