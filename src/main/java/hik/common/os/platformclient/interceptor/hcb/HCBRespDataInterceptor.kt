/*
 * Turns OkHttp failures and envelope-wrapped JSON replies into PlatformException or plain data
 * bodies. Exceptions from proceed are mapped to fixed error codes, and certificate problems are
 * found by walking the SSL exception's cause chain. Any status other than 200 closes the response
 * and throws. A JSON reply whose errorCode is "0" has its body replaced by just its data field,
 * and any other errorCode throws. Requests marked ospc-no-wrapper, non-JSON replies and replies
 * without errorCode pass through untouched.
 */
package hik.common.os.platformclient.interceptor.hcb

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.parser.Feature

import hik.common.os.errorcode.management.ErrorEnum
import hik.os.common.PlatformException
import hik.common.os.platformclient.util.JsonUtils

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException

import javax.net.ssl.SSLHandshakeException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class HCBRespDataInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Order matters: SocketTimeoutException is an InterruptedIOException, and both are
        // IOExceptions, so the narrower clauses must stay above the broader ones.
        val origin: Response = try {
            chain.proceed(request)
        } catch (e: PlatformException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw PlatformException("OSCVG000005", e.message, e)
        } catch (e: SSLHandshakeException) {
            // The loop advances before testing, so only causes are examined and never the
            // handshake exception itself. The first matching cause decides the code, an
            // "out-of-date" message is checked before the reason, and a chain with no match ends
            // at OSCVG000045.
            var cause: Throwable? = e
            while (cause!!.cause != null) {
                cause = cause.cause
                if (cause is CertificateNotYetValidException) {
                    throw PlatformException(
                        "OSCVG000041", e.message, e
                    )
                }
                if (cause is CertificateExpiredException) {
                    throw PlatformException("OSCVG000042", e.message, e)
                }
                if (cause is CertPathValidatorException) {
                    if (cause.message?.contains("out-of-date") == true) {
                        throw PlatformException(
                            "OSCVG000043", e.message, e
                        )
                    }

                    if (cause.reason === CertPathValidatorException.BasicReason.NOT_YET_VALID) {
                        throw PlatformException(
                            "OSCVG000041", e.message, e
                        )
                    }

                    if (cause.reason === CertPathValidatorException.BasicReason.EXPIRED) {
                        throw PlatformException("OSCVG000042", e.message, e)
                    }
                }
            }
            throw PlatformException(
                "OSCVG000045", e.message, e
            )
        } catch (e: ConnectException) {
            throw PlatformException("OSCVG000018", e.message, e)
        } catch (e: UnknownHostException) {
            throw PlatformException("OSCVG000047", e.message, e)
        } catch (e: InterruptedIOException) {
            throw PlatformException("OSCVG000048", e.message, e)
        } catch (e: IOException) {
            throw PlatformException("OSCVG000007", e.message, e)
        }
        // Only exactly 200 passes, so a 204 is also thrown as an HTTP error.
        if (origin.code != HttpURLConnection.HTTP_OK) {
            origin.close()
            throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(origin.code), origin.message)
        }

        // 原始响应，不需要拆包
        val originHeaders = request.headers("ospc-no-wrapper")
        // Any value under this header, even an empty one, skips unwrapping.
        if (originHeaders.isNotEmpty()) {
            return origin
        }
        val contentType = origin.header("Content-Type")
        if (contentType != null) {
            // Matching is by substring, so "application/json; charset=utf-8" is unwrapped too.
            if (contentType.contains("application/json")) {
                try {
                    val body = origin.body
                    val source = body!!.source()
                    source.request(Long.MAX_VALUE)
                    val respBuffer = source.buffer.clone()
                    var json: Map<String, Any>? = null
                    // Unparseable text is swallowed, and the reply is then returned unchanged.
                    try {
                        json = JSON.parseObject(
                            respBuffer.readString(Charset.defaultCharset()), Feature.OrderedField
                        ).innerMap
                    } catch (t: Throwable) {
                    }
                    if (json == null) {
                        return origin
                    }
                    val errorCode = json["errorCode"] ?: return origin
                    // Compared as text, so a numeric 0 and the string "0" both count as success.
                    if (errorCode.toString() != "0") { // 0,表示成功返回
                        throw PlatformException(errorCode.toString(), json["message"].toString(), json["data"])
                    }
                    var data = json["data"]
                    // A missing or null data field is serialised as an empty map rather than as
                    // null.
                    if (data == null) {
                        data = emptyMap<String, Any>()
                    }
                    val result = JsonUtils.toString(data)
                    val body2 = ResponseBody.create("application/json".toMediaType(), result)
                    return origin.newBuilder().body(body2).build()
                } catch (e: PlatformException) {
                    throw e
                } catch (e: JSONException) {
                    throw PlatformException("OSCVG000001", e.message, e)
                } catch (e: Exception) {
                    throw PlatformException("OSCVG000099", e.message, e)
                }
            }
        }
        return origin
    }
}
