/*
 * Turns both transport failures and business errors into PlatformException. Exceptions from
 * chain.proceed are mapped to fixed OSCVG codes, and certificate-validity problems inside a TLS
 * handshake get codes of their own. For an HTTP 200 JSON response it reads a copy of the body and
 * throws when the body's errorCode is not "0". After a successful hik_id bind call it asks
 * hpcDelegate to switch login type. Non-200 statuses become an HTTP-prefixed PlatformException,
 * and any other response is returned untouched.
 */
package hik.common.os.platformclient.interceptor.hpc

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.delegate.HPCRequestDelegate
import hik.os.common.PlatformException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @description: 数据响应拦截器 
 */
class HPCRespDataInterceptor(
        /**
         * HPC delegate，允许拦截器访问 HPC 操作（如切换登录模式）
         */
        var hpcDelegate: HPCRequestDelegate
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response =
                try {
                    chain.proceed(request)
                } catch (e: PlatformException) {
                    // Rethrown first so the generic Exception branch below does not rewrap it as
                    // OSCVG000007.
                    throw e
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                    // This catch must stay ahead of InterruptedIOException, of which
                    // SocketTimeoutException is a subclass; otherwise timeouts would map to
                    // OSCVG000048 instead of OSCVG000005.
                    throw PlatformException("OSCVG000005", e.message, e)
                } catch (e: SSLHandshakeException) {
                    var inner: Throwable? = e
                    // Walks the cause chain from the handshake exception, and the first cause that
                    // yields a specific certificate code wins; if none does, the loop ends and
                    // OSCVG000007 is used.
                    while (inner!!.cause != null) {
                        inner = inner.cause

                        if (inner is CertificateNotYetValidException) {
                            throw PlatformException(
                                    "OSCVG000041",
                                    e.message,
                                    e
                            ) //"证书尚未生效"
                        } else if (inner is CertificateExpiredException) {
                            throw PlatformException(
                                    "OSCVG000042",
                                    e.message,
                                    e
                            ) // "证书已过期"
                        } else if (inner is CertPathValidatorException) {

                            // A CertPathValidatorException whose message mentions out-of-date maps
                            // to OSCVG000043 before its reason is checked; any other reason lets
                            // the walk continue deeper.
                            if (inner.message != null && inner.message!!.contains("out-of-date")) {
                                throw PlatformException("OSCVG000043", e.message, e)
                            }

                            val reason = inner.reason
                            if (reason === CertPathValidatorException.BasicReason.NOT_YET_VALID) {
                                throw PlatformException(
                                        "OSCVG000041",
                                        e.message,
                                        e
                                ) // "证书尚未生效"
                            } else if (reason === CertPathValidatorException.BasicReason.EXPIRED) {
                                throw PlatformException(
                                        "OSCVG000042",
                                        e.message,
                                        e
                                ) // 证书已过期"
                            }
                        }
                    }
                    throw PlatformException("OSCVG000007", e.message, e)
                } catch (e: InterruptedIOException) {
                    throw PlatformException("OSCVG000048", e.message, e)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw PlatformException("OSCVG000007", e.message, e)
                }

        // 1.获取状态码，1.1 状态码为200 进行响应解析
        val code = response.code
        if (code == 200) {

            try {
                val contentType = response.header("Content-Type")
                if (contentType != null && contentType.contains("application/json")) {
                    val source = response.body!!.source()
                    // Buffers the whole body, then parses a clone of the buffer so the original
                    // bytes stay unread and later readers still get the full body.
                    source.request(Long.MAX_VALUE)
                    var innerMap: Map<String, Any?>? = null
                    try {
                        // Parse failures are swallowed and leave innerMap null, so a malformed
                        // body is returned unchanged rather than rejected; the text is decoded
                        // with the platform default charset.
                        innerMap = JSON.parseObject(source.buffer.clone().readString(Charset.defaultCharset())).innerMap
                    } catch (throwable: Throwable) {
                    }

                    // 成功/失败数据
                    if (innerMap != null) {
                        // 1、返回错误
                        val errorCode = innerMap["errorCode"]
                        // Compared as text, so numeric 0 and string "0" both mean success; a body
                        // with no errorCode is passed through without the bind check.
                        if (errorCode != null) {
                            if (!"0".equals(errorCode.toString())) {
                                // Carries the server's own code, message, data and meta so
                                // upstream handlers can act on the business error.
                                throw PlatformException(
                                    errorCode.toString(),
                                    innerMap["message"]?.toString(),
                                    innerMap["data"],
                                    innerMap["meta"]
                                )
                            }

                            // 单点升级到一窗通
                            if (isUpgrade2OneHik(request)) {
                                //升级成功后切换登录方式
                                val hikId = innerMap["hikId"]
                                // Runs only for a successful bind response; if hikId is absent,
                                // null is passed.
                                hpcDelegate
                                        .switch2OneHikLoginType(
                                                hikId?.toString()
                                        )
                            }
                        }

                        return response
                    }
                }

            } catch (pe: PlatformException) {
                // Rethrown so the business error is not rewrapped as OSCVG000099 by the catch-all
                // below, which wraps any other exception, including one from
                // switch2OneHikLoginType.
                throw pe
            } catch (e: JSONException) {
                // JSON格式错误
                throw PlatformException(
                    "OSCVG000001",
                    e.message,
                    e
                )
            } catch (e: Exception) {
                throw PlatformException("OSCVG000099", e.message, e)
            }
        } else {
            // 1.2 状态码不为200将状态码和响应信息封装为平台业务异常
            response.close()
            // The body is closed before throwing because no caller receives this response; the
            // status code is turned into the error code through ErrorEnum.HTTP.joinPrefixToCode.
            throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(code), response.message)
        }
        // Reached for a 200 response whose Content-Type is missing or not JSON.
        return response
    }

    /** 是否升级到一窗通的接口 */
    private fun isUpgrade2OneHik(request: Request): Boolean {
        val path = request.url.toString()
        // A substring match on the full URL, so query strings or longer paths containing this text
        // also count.
        return path.contains("company/hik_id/v1/bind")
    }
}
