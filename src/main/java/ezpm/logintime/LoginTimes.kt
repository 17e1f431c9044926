package ezpm.logintime

/**
 * The whole login's start and end times (ms). Written from its one caller,
 * CommonServiceImpl.onHomeRenderingFinish, which stores the end time when the home page has
 * rendered and logs end - start as the whole login's cost; no file sets the start time, so it
 * keeps 0 until something does.
 */
object LoginTimes {
    @JvmField
    var startTime: Long = 0L

    @JvmField
    var endTime: Long = 0L
}
