package ezpm.launchtime

/**
 * Wall-clock time in milliseconds at which the application's onCreate began its timed startup
 * steps. 0 until the application sets it.
 */
object AppLaunchTimer {
    @JvmStatic
    @Volatile
    var startTime: Long = 0L
}
