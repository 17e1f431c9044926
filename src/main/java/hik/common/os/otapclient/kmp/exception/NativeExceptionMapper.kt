/*
 * Maps JVM network, TLS and coroutine-cancellation exceptions to CommonException codes, and
 * returns null for any other type so the caller can go on to further checks. The order of branches
 * matters because the when takes the first matching type: SocketTimeoutException must come before
 * its superclass InterruptedIOException. For a TLS handshake failure it walks the cause chain to
 * tell apart a not-yet-valid certificate, an expired one and an out-of-date path, and falls back
 * to a generic handshake code otherwise. Every returned exception carries the original throwable
 * and its message, not the message of the cause that decided the code.
 */
package hik.common.os.otapclient.kmp.exception

import hik.common.os.commonlogic.kmp.CommonException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.TimeoutCancellationException

object NativeExceptionMapper {
    /**
     * Returns null rather than a default code; ExceptionMapper.map relies on this to continue to
     * its message check and final fallback.
     */
    fun mapToCommonException(t: Throwable): CommonException? {
        when (t) {
            // DNS
            is UnknownHostException -> return CommonException(
                "OSCVG000047",
                t.message,
                null,
                t
            )

            // 连接被拒绝 / 可达性
            is ConnectException -> return CommonException(
                "OSCVG000018",
                t.message,
                null,
                t
            )

            // 读/写超时
            is SocketTimeoutException -> return CommonException(
                "OSCVG000005",
                t.message,
                null,
                t
            )

            // 其他 IO 中断
            is InterruptedIOException -> return CommonException(
                "OSCVG000048",
                t.message,
                null,
                t
            )

            // TLS 握手失败（区分不同的证书错误）
            is SSLHandshakeException -> {
                // 沿 cause 链检查具体的 cause 来区分错误类型
                var cause: Throwable = t
                // The walk starts from the causes of t, so the handshake exception itself is never
                // matched. The first cause that fits a case returns at once. Throwable.cause
                // yields null when an exception is its own cause, which ends the walk.
                while (cause.cause != null) {
                    cause = cause.cause!!
                    when (cause) {
                        // 方式1: 检查 CertificateNotYetValidException
                        is CertificateNotYetValidException ->
                            return CommonException(
                                "OSCVG000041",
                                t.message,
                                null,
                                t
                            )
                        // 方式1: 检查 CertificateExpiredException
                        is CertificateExpiredException ->
                            return CommonException(
                                "OSCVG000042",
                                t.message,
                                null,
                                t
                            )
                        is CertPathValidatorException -> {
                            // 方式2: 检查异常消息
                            val message = cause.message
                            // The message is checked before the reason, so a path whose message
                            // contains out-of-date gets OSCVG000043 even if its reason is EXPIRED.
                            if (message?.contains("out-of-date") == true) {
                                return CommonException(
                                    "OSCVG000043",
                                    t.message,
                                    null,
                                    t
                                )
                            }
                            // 方式3: 检查 CertPathValidatorException 的 BasicReason
                            val reason = cause.reason
                            // For example, if an SSLHandshakeException has a
                            // CertPathValidatorException cause with reason NOT_YET_VALID and no
                            // out-of-date text, this returns OSCVG000041, the same code as
                            // CertificateNotYetValidException. With any other reason nothing
                            // returns, and the walk goes on to that exception's own cause.
                            if (reason == CertPathValidatorException.BasicReason.NOT_YET_VALID) {
                                return CommonException(
                                    "OSCVG000041",
                                    t.message,
                                    null,
                                    t
                                )
                            }
                            if (reason == CertPathValidatorException.BasicReason.EXPIRED) {
                                return CommonException(
                                    "OSCVG000042",
                                    t.message,
                                    null,
                                    t
                                )
                            }
                        }
                    }
                }
                // SSL/TLS 握手失败的通用错误
                return CommonException(
                    "OSCVG000045",
                    t.message,
                    null,
                    t
                )
            }

            // 协程相关：外部取消
            is CancellationException -> {
                // 协程超时（TimeoutCancellationException）或 HTTP 请求超时
                if (t is TimeoutCancellationException || t.cause is HttpRequestTimeoutException) {
                    // TimeoutCancellationException is a CancellationException subtype in
                    // kotlinx.coroutines, so a coroutine timeout lands in this branch and gets the
                    // timeout code instead of the cancellation code OSCVG000048.
                    return CommonException(
                        "OSCVG000005",
                        t.message,
                        null,
                        t
                    )
                }
                // 其他取消（外部主动取消）
                return CommonException(
                    "OSCVG000048",
                    t.message,
                    null,
                    t
                )
            }
        }
        return null
    }
}
