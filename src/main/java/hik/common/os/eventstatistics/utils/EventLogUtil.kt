/*
 * Holds one optional EventLogger that callers register and fetch; getLogger returns null until
 * setLogger runs.
 */
package hik.common.os.eventstatistics.utils

object EventLogUtil {
    private var logger: EventLogger? = null

    fun getLogger(): EventLogger? = logger

    fun setLogger(log: EventLogger) {
        logger = log
    }

    interface EventLogger {
        fun d(tag: String, message: String)
    }
}
