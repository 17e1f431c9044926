package ezpm.launch

/**
 * Start time of the current cold start, in wall-clock milliseconds. The application records it
 * when the process starts; the first screen reads it once to report the launch duration and then
 * resets it to 0, so a later screen does not report the same start again. 0 means nothing is
 * pending.
 */
object LaunchTimer {
    @JvmStatic
    @Volatile
    var coldStartTime: Long = 0L
}
