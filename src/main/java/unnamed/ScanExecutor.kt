package unnamed

/**
 * The wakelock API's isEnabled reply: whether the screen is kept on (WakelockMessageCodec type
 * 128, a one-element list).
 */
data class ScanExecutor(val enabled: Boolean? = null)
