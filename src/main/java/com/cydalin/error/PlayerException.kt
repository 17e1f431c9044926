package com.cydalin.error

/**
 * A failure of the player: [errorCode] is the player's error code (9001 and up from the SDK's own
 * checks, or the code that the native layer returned).
 */
open class PlayerException(val errorCode: Int) : Exception("errorCode: $errorCode")
