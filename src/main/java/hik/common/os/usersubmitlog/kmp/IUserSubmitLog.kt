/*
 * Declares a logging API with one method per level (d, w, e, f), a general log call that carries
 * an optional source file, method, line and thread, and logOfRequest for recording one HTTP
 * exchange. The companion object implements the interface itself and forwards every call to
 * PlatformUserSubmitLog. Callers can therefore write IUserSubmitLog.d(...) directly, without
 * holding an instance.
 */
package hik.common.os.usersubmitlog.kmp

import hik.common.os.usersubmitlog.xlog.LogLevel
import java.io.IOException

interface IUserSubmitLog {

    fun d(tag: String, msg: String, throwable: Throwable? = null)

    fun w(tag: String, msg: String, throwable: Throwable? = null)

    fun e(tag: String, msg: String, throwable: Throwable? = null)

    fun f(tag: String, msg: String, throwable: Throwable? = null)

    fun log(
        level: LogLevel,
        tag: String,
        msg: String,
        fileName: String? = null,
        methodName: String? = null,
        lineNumber: Int? = null,
        threadId: Long? = null,
    )

    @Throws(IOException::class)
    fun logOfRequest(
        url: String,
        method: String,
        requestHeader: Map<String, String?>?,
        requestBody: String?,
        statusCode: Int,
        responseHeader: Map<String, String?>?,
        responseBody: String?,
        duration: Int,
        error: String?,
    )

    companion object : IUserSubmitLog {
        // Captured once, when the companion is first initialized; every override below forwards to
        // it.
        private val delegate: IUserSubmitLog = PlatformUserSubmitLog

        // The getter reads PlatformUserSubmitLog on each access rather than returning delegate.
        val instance: IUserSubmitLog get() = PlatformUserSubmitLog

        // Overrides take the interface's default values, so IUserSubmitLog.d(tag, msg) passes a
        // null throwable.
        override fun d(
            tag: String,
            msg: String,
            throwable: Throwable?,
        ) = delegate.d(tag, msg, throwable)

        override fun e(
            tag: String,
            msg: String,
            throwable: Throwable?,
        ) = delegate.e(tag, msg, throwable)

        override fun f(
            tag: String,
            msg: String,
            throwable: Throwable?,
        ) = delegate.f(tag, msg, throwable)

        // Named arguments keep the optional location fields matched by name.
        override fun log(
            level: LogLevel,
            tag: String,
            msg: String,
            fileName: String?,
            methodName: String?,
            lineNumber: Int?,
            threadId: Long?,
        ) = delegate.log(
            level = level,
            tag = tag,
            msg = msg,
            fileName = fileName,
            methodName = methodName,
            lineNumber = lineNumber,
            threadId = threadId,
        )

        @Throws(IOException::class)
        override fun logOfRequest(
            url: String,
            method: String,
            requestHeader: Map<String, String?>?,
            requestBody: String?,
            statusCode: Int,
            responseHeader: Map<String, String?>?,
            responseBody: String?,
            duration: Int,
            error: String?,
        ) = delegate.logOfRequest(
            url,
            method,
            requestHeader,
            requestBody,
            statusCode,
            responseHeader,
            responseBody,
            duration,
            error,
        )

        override fun w(
            tag: String,
            msg: String,
            throwable: Throwable?,
        ) = delegate.w(tag, msg, throwable)
    }
}
