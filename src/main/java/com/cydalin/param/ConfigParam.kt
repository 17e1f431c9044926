package com.cydalin.param

/**
 * The host app's switches for the player: logging (and its level, and the app's own log file),
 * debug behaviour, keeping the raw talk and play streams, ECDH stream encryption, and encryption
 * of the player's user database (off unless the host turns it on).
 */
interface ConfigParam {
    val log: Boolean

    val logLevel: Int

    val debug: Boolean

    val saveRawTalkStream: Boolean

    val saveRawPlayStream: Boolean

    val xlog: Boolean

    val ecdh: Boolean

    val dbEncrypt: Boolean
        get() = false
}
