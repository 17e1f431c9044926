/*
 * No-op ILogger that _UserSubmitLog switches to when isLogOpen is set to false. Debug output
 * routed through CommonLogHelper and EventLogUtil is then dropped without callers checking the
 * switch.
 */
package hik.common.os.usersubmitlog.xlog

/**
 * 空实现，不产生任何日志
 */
internal class EmptyLogger : ILogger {

    /**
     * Every level, including fatal, ignores all of its arguments and reads no flag or context.
     */
    override fun debug(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
    }

    override fun error(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
    }

    override fun fatal(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
    }

    override fun info(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
    }

    override fun warning(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
    }
}
