/*
 * Converts any throwable from the HTTP layer into a CommonException that carries a string error
 * code. An existing CommonException is returned unchanged, whether it is the throwable itself or
 * its direct cause. Otherwise the exception type picks the code. Unmatched types go first to
 * NativeExceptionMapper, then to a message-based SSL check, and finally to a generic fallback
 * code.
 */
package hik.common.os.platformclient.kmp.exception

import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.platformclient.kmp.NativeExceptionMapper

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.sse.SSEClientException

import kotlinx.serialization.SerializationException

object ExceptionMapper {

    /**
     * 将异常映射为 CommonException
     */
    fun map(throwable: Throwable): CommonException {
        // 直接是 CommonException
        if (throwable is hik.common.os.commonlogic.kmp.CommonException) {
            return throwable
        }

        // 包装了 CommonException
        val cause = throwable.cause
        // Only one level of cause is checked. A CommonException wrapped twice is not unwrapped and
        // receives a new code from the branches below.
        if (cause is hik.common.os.commonlogic.kmp.CommonException) {
            return cause
        }

        // 根据异常类型进行映射
        return when (throwable) {
            is SSEClientException -> {
                // SSE client failures share code OSCVG000001 with the serialization branch, and
                // the original exception is kept as the cause.
                CommonException(code = "OSCVG000001",
                    message = throwable.message,
                    cause = throwable)
            }
            is SerializationException, is io.ktor.serialization.ContentConvertException -> {
                CommonException(
                    code = "OSCVG000001",
                    message = throwable.message,
                    cause = throwable
                )
            }

            is UnsupportedOperationException -> {
                CommonException(
                    code = "OSCVG000032",
                    message = throwable.message,
                    cause = throwable
                )
            }

            is io.ktor.client.network.sockets.ConnectTimeoutException -> {
                CommonException(
                    code = "OSCVG000018",
                    message = throwable.message,
                    cause = throwable
                )
            }
            is HttpRequestTimeoutException -> {
                CommonException(
                    code = "OSCVG000005",
                    message = throwable.message,
                    cause = throwable
                )
            }
            is java.net.SocketTimeoutException -> {
                // Socket timeouts share OSCVG000005 with whole-request timeouts, so the code alone
                // cannot tell them apart.
                CommonException(
                    code = "OSCVG000005",
                    message = throwable.message,
                    cause = throwable
                )
            }

            is java.util.concurrent.CancellationException -> {
                // On the JVM, coroutine cancellation uses this exception type, so a cancelled call
                // is returned here as code OSCVG000048.
                CommonException(
                    code = "OSCVG000048",
                    message = throwable.message,
                    cause = throwable
                )
            }

            else -> {
                // 尝试native错误码转换
                NativeExceptionMapper.mapToCommonException(throwable) ?:
                // 检查是否为 SSL/TLS 错误
                if (throwable.message?.contains("SSL", ignoreCase = true) == true ||
                    throwable.message?.contains("TLS", ignoreCase = true) == true ||
                    throwable.message?.contains("certificate", ignoreCase = true) == true
                ) {
                    // This branch is reached only when NativeExceptionMapper returns null. The
                    // checks ignore case, so a message such as "ssl handshake failed" gives
                    // OSCVG000045; a null message fails all three checks and falls to the generic
                    // code.
                    CommonException(
                        code = "OSCVG000045",
                        message = throwable.message,
                        cause = throwable
                    )
                } else {
                    // 兜底异常
                    CommonException(
                        code = "OSCVG000007",
                        message = throwable.message,
                        cause = throwable
                    )
                }
            }
        }
    }
}
