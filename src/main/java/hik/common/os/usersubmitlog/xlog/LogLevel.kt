package hik.common.os.usersubmitlog.xlog

/**
 * Log levels of the user log; value is the xlog level number (0-5) that UXog.setLogLevel takes.
 */
enum class LogLevel(val value: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    FATAL(5)
}
