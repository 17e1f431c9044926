package com.cydalin.param.model

/**
 * The account that the player plays under: an open-platform account ([isOpen]; [other] then may
 * hold its app key and server address as a Pair) or an HC account. The session and user id are
 * read from their providers on every use, so they follow the logged-in account. [main] marks the
 * app's own account (from GlobalParam) as against one handed in for a device.
 */
class PlayAccountInfo(
    val isOpen: Boolean,
    private val sessionIdProvider: () -> String?,
    private val userIdProvider: () -> String?,
    val other: Any? = null,
) {
    var main = false

    val sessionId: String?
        get() = sessionIdProvider()

    val userId: String?
        get() = userIdProvider()

    /** The key under which the account's own settings are stored: its user id. */
    val key: String?
        get() = userId
}
