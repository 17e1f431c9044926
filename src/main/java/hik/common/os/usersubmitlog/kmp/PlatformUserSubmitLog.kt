/*
 * Bridges the platform-neutral logging interface to the xlog UserSubmitLog on Android. Each level
 * call and the generic log call pass straight through. Request logging turns nullable arguments
 * into the non-null forms xlog takes, and adds an error line for failed requests.
 */
package hik.common.os.usersubmitlog.kmp

import hik.common.os.usersubmitlog.xlog.LogLevel
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.IOException

/**
 * Android 端的 [IUserSubmitLog] 实现：所有调用转发给 xlog 的 [UserSubmitLog]。
 */
object PlatformUserSubmitLog : IUserSubmitLog {

    /** 请求日志使用的标签 */
    private const val REQUEST_TAG = "PlatformRequest"

    /**
     * Each level method returns whatever UserSubmitLog returns for the same arguments.
     */
    override fun d(tag: String, msg: String, throwable: Throwable?) = UserSubmitLog.d(tag, msg, throwable)

    override fun w(tag: String, msg: String, throwable: Throwable?) = UserSubmitLog.w(tag, msg, throwable)

    override fun e(tag: String, msg: String, throwable: Throwable?) = UserSubmitLog.e(tag, msg, throwable)

    override fun f(tag: String, msg: String, throwable: Throwable?) = UserSubmitLog.f(tag, msg, throwable)

    /**
     * Caller position fields (file, method, line, thread) pass through as given, nulls included.
     */
    override fun log(
        level: LogLevel,
        tag: String,
        msg: String,
        fileName: String?,
        methodName: String?,
        lineNumber: Int?,
        threadId: Long?,
    ) = UserSubmitLog.log(level, tag, msg, fileName, methodName, lineNumber, threadId)

    /**
     * Header values that are null are written as empty strings; [duration] is the total request
     * time. A request that failed ([error] not null) is logged once more at error level.
     */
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
    ) {
        // Every request is logged under REQUEST_TAG. mapValues builds new maps, so the caller's
        // own header maps are never handed to xlog.
        UserSubmitLog.logOfRequest(
            REQUEST_TAG,
            url,
            method,
            requestHeader.orEmpty().mapValues { it.value.orEmpty() }.toMutableMap(),
            requestBody.orEmpty(),
            statusCode,
            responseHeader.orEmpty().mapValues { it.value.orEmpty() }.toMutableMap(),
            responseBody.orEmpty(),
            timeTotal = duration,
        )
        // error is not passed to the request entry, so a failure gets its own line. For example,
        // GET, url u and error timeout give "GET u failed: timeout".
        if (error != null) {
            UserSubmitLog.e(REQUEST_TAG, "$method $url failed: $error")
        }
    }
}
