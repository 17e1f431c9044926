/*
 * getLogger returns null until setLogger installs a logger, and each later setLogger call replaces
 * the logger.
 */
package hik.common.os.commonlogic

internal object CommonLogHelper {

    interface CommonLogger {
        fun d(tag: String, message: String)
    }

    private var logger: CommonLogger? = null

    fun getLogger(): CommonLogger? {
        return logger
    }

    fun setLogger(log: CommonLogger) {
        logger = log
    }
}
