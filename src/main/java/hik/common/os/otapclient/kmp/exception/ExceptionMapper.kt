/*
 * Turns any Throwable raised by the HTTP client layer into a CommonException with an error code
 * string, reusing the original message and passing the original throwable along. A CommonException
 * that is passed in, or that is the direct cause, is returned unchanged. Otherwise the type is
 * tested in order: serialization, unsupported-operation and timeout cases, then Ktor's 4xx/5xx
 * response exceptions, then NativeExceptionMapper, then a check of the message text. Anything that
 * passes through all of these gets OSCVG000007.
 */
package hik.common.os.otapclient.kmp.exception

import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.errorcode.management.kmp.ErrorEnum
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.serialization.ContentConvertException
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException

/**
 * 异常映射器
 * 
 * 统一映射的分类：
 * - 序列化相关异常 (OSCVG000001)
 * - 网络相关异常 (OSCVG000005, OSCVG000018, OSCVG000047, OSCVG000048)
 * - 证书相关异常 (OSCVG000041, OSCVG000042, OSCVG000043, OSCVG000045)
 * - HTTP 错误异常
 * - 其他异常
 */
object ExceptionMapper {

    /**
     * 将底层异常映射为统一异常
     */
    fun map(t: Throwable): CommonException {
        // 如果已经是 CommonException，直接返回
        if (t is CommonException) return t

        // 检查 cause 中是否包含 CommonException
        val cause = t.cause
        // Only one level of cause is inspected, so a CommonException nested deeper is not found
        // here and the outer exception is mapped by its type instead.
        if (cause is CommonException) {
            return cause
        }

        // 优先映射常见的序列化/反序列化异常
        when (t) {
            is SerializationException -> {
                // The kotlinx serialization failures and Ktor content-conversion failures share
                // OSCVG000001, so callers cannot tell them apart by code alone.
                return CommonException(
                    "OSCVG000001",
                    t.message,
                    null,
                    t
                )
            }

            is ContentConvertException -> {
                return CommonException(
                    "OSCVG000001",
                    t.message,
                    null,
                    t
                )
            }

            is UnsupportedOperationException -> {
                return CommonException(
                    "OSCVG000032",
                    t.message,
                    null,
                    t
                )
            }

            is ConnectTimeoutException -> {
                // This branch and the two after it give connect, request and socket timeouts the
                // same code, OSCVG000005.
                return CommonException(
                    "OSCVG000005",
                    t.message,
                    null,
                    t
                )
            }

            is HttpRequestTimeoutException -> {
                return CommonException(
                    "OSCVG000005",
                    t.message,
                    null,
                    t
                )
            }

            // JVM 超时异常
            is SocketTimeoutException -> {
                // SocketTimeoutException is a subclass of InterruptedIOException, so mapping it
                // here keeps it away from the OSCVG000048 interruption branch in
                // NativeExceptionMapper.
                return CommonException(
                    "OSCVG000005",
                    t.message,
                    null,
                    t
                )
            }
        }

        // 处理 Ktor 的 HTTP 错误请求异常
        when (t) {
            is ClientRequestException -> {
                // Ktor raises ClientRequestException for 4xx responses. The numeric status, for
                // example 404, is passed to ErrorEnum.HTTP.joinPrefixToCode, so the resulting code
                // depends on the status rather than being fixed.
                val statusCode = t.response.status.value
                return CommonException(
                    ErrorEnum.HTTP.joinPrefixToCode(statusCode),
                    t.message,
                    null,
                    t
                )
            }

            is ServerResponseException -> {
                // ServerResponseException covers 5xx statuses such as 503 and is mapped the same
                // way. 3xx responses, which Ktor reports with a different exception type, fall
                // through to the else branch.
                val statusCode = t.response.status.value
                return CommonException(
                    ErrorEnum.HTTP.joinPrefixToCode(statusCode),
                    t.message,
                    null,
                    t
                )
            }

            // 其他异常
            else -> {
                // 先尝试映射 JVM/Native 异常（含证书过期/未生效等细分错误）
                NativeExceptionMapper.mapToCommonException(t)?.let { return it }
                // SSL/TLS 相关错误（在返回通用网络错误之前）
                if (t.message?.contains("SSL", ignoreCase = true) == true ||
                    t.message?.contains("TLS", ignoreCase = true) == true ||
                    t.message?.contains("certificate", ignoreCase = true) == true
                ) {
                    // Case-insensitive text match on the message; a null message skips it. It runs
                    // after NativeExceptionMapper, so type-based mapping there takes precedence
                    // over a message mentioning SSL, TLS or certificate.
                    return CommonException(
                        "OSCVG000045",
                        t.message,
                        null,
                        t
                    )
                }
            }
        }

        // 兜底异常
        return CommonException(
            "OSCVG000007",
            t.message,
            null,
            t
        )
    }
}
