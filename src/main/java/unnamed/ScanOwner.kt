package unnamed

/**
 * The wakelock API's toggle request: whether to keep the screen on (WakelockMessageCodec type
 * 129, a one-element list).
 */
data class ScanOwner(val enabled: Boolean? = null)
