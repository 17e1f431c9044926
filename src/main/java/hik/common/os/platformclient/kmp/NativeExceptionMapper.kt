/*
 * Translates network, TLS and cancellation throwables into CommonException values carrying fixed
 * error codes. Each result keeps the original message and the throwable as its cause, and any
 * other throwable yields null.
 */
package hik.common.os.platformclient.kmp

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

/**
 * 将 Native 层抛出的特定异常转换为 CommonException。
 */
internal object NativeExceptionMapper {

    fun mapToCommonException(t: Throwable): CommonException? {
        // Branch order matters because `when` picks the first matching type:
        // SocketTimeoutException extends InterruptedIOException, so moving the interrupted branch
        // above it would report timeouts as interruptions.
        return when (t) {
            // 未知主机异常。
            is UnknownHostException -> {
                CommonException("OSCVG000047", t.message, null, t)
            }

            // 连接异常。
            is ConnectException -> {
                CommonException("OSCVG000018", t.message, null, t)
            }

            // 连接超时异常。
            is SocketTimeoutException -> {
                CommonException("OSCVG000005", t.message, null, t)
            }

            // 连接被中断异常。
            is InterruptedIOException -> {
                CommonException("OSCVG000048", t.message, null, t)
            }

            is SSLHandshakeException -> {
                // 从根异常开始检查 SSL 原因链
                var currentCause: Throwable? = t
                // Walks the cause chain starting just below the handshake exception. The first
                // recognised certificate cause decides the code, and if none matches, the loop
                // stops at the first cause that has no further cause and falls through to
                // OSCVG000045.
                while (currentCause?.cause != null) {
                    currentCause = currentCause.cause
                    when (currentCause) {
                        // 证书未生效
                        is CertificateNotYetValidException -> {
                            return CommonException("OSCVG000041", t.message, null, t)
                        }

                        // 证书过期
                        is CertificateExpiredException -> {
                            return CommonException("OSCVG000042", t.message, null, t)
                        }

                        // 证书路径校验异常
                        is CertPathValidatorException -> {
                            // An out-of-date message is checked before the reason field, so a
                            // cause with reason EXPIRED whose message contains "out-of-date" still
                            // returns OSCVG000043, not OSCVG000042.
                            if (currentCause.message?.contains("out-of-date") == true) {
                                return CommonException("OSCVG000043", t.message, null, t)
                            }
                            // 使用 reason 字段判断具体原因
                            when (currentCause.reason) {
                                CertPathValidatorException.BasicReason.NOT_YET_VALID -> {
                                    return CommonException("OSCVG000041", t.message, null, t)
                                }

                                CertPathValidatorException.BasicReason.EXPIRED -> {
                                    return CommonException("OSCVG000042", t.message, null, t)
                                }

                                else -> {
                                    // 继续检查下一层 cause
                                }
                            }
                        }
                    }
                }
                // 默认兜底
                CommonException("OSCVG000045", t.message, null, t)
            }

            // 取消异常：区分超时与中断
            is CancellationException -> {
                // 协程超时或 Ktor 请求超时视为超时
                if (t is TimeoutCancellationException
                    || t.cause is HttpRequestTimeoutException
                ) {
                    // Counted as a timeout when the cancellation is itself a coroutine timeout or
                    // its direct cause is Ktor's request timeout, reusing SocketTimeoutException's
                    // code OSCVG000005. Any other cancellation gets the interruption code
                    // OSCVG000048.
                    CommonException("OSCVG000005", t.message, null, t)
                } else {
                    // 其余取消视为中断
                    CommonException("OSCVG000048", t.message, null, t)
                }
            }

            else -> {
                // Null means no mapping; any throwable type not listed above, including other
                // IOException subclasses, is left unconverted.
                null
            }
        }
    }
}
