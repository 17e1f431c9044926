/*
 * Public logging contract with five severity levels that share one signature: a required tag and
 * message, plus an optional source location and thread id.
 */
package hik.common.os.usersubmitlog.xlog

/**
 * 基类日志，仅对外开放
 */
interface ILogger {
    /**
     * The location and thread parameters default to null, so bridges such as those in
     * _UserSubmitLog pass only tag and message. Implementations must accept null in all four.
     */
    fun debug(
        tag: String,
        message: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null
    )

    fun error(
        tag: String,
        message: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null
    )

    fun fatal(
        tag: String,
        message: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null
    )

    fun info(
        tag: String,
        message: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null
    )

    fun warning(
        tag: String,
        message: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null
    )
}
