/*
 * Default ILogger that _UserSubmitLog installs as both the configured and the active logger at
 * startup. Debug, error, info and warning each check a cached debuggable flag before their body,
 * while fatal has no such check.
 */
package hik.common.os.usersubmitlog.xlog

internal class DefaultLogger : ILogger  {

    /**
     * 当前是否为debug 包
     */
    private val flag: Boolean by lazy {
        // Evaluated once, on the first gated log call. If no context is available at that moment,
        // false stays cached for the life of this instance.
        _UserSubmitLog.isDebuggable()
    }

    override fun debug(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
        if (flag) {
        }
    }

    override fun error(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
        if (flag) {
        }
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
        if (flag) {
        }
    }

    override fun warning(
        tag: String,
        message: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?
    ) {
        if (flag) {
        }
    }
}
