/*
 * Sits in an OkHttp chain and turns the raw result of each call into either a usable response or a
 * PlatformException. Transport failures from proceed are mapped to fixed OSCVG codes. A 302, or a
 * JSON body whose errorCode is VMS001040 or VMS003099, may be resent through redirectRequest,
 * which hands the new address to MARequestDelegate. Any other status except 200 becomes an
 * HTTP-prefixed error. For a 200 whose request lacks the ospc-no-wrapper header, getBodyMap reads
 * the JSON envelope, and an errorCode of "0" replaces the body with its data field alone.
 */
package hik.common.os.platformclient.interceptor.ma

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.parser.Feature
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.delegate.MARequestDelegate
import hik.os.common.PlatformException
import hik.common.os.platformclient.util.JsonUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType

class MARespDataInterceptor(private val maRequestDelegate: MARequestDelegate) : Interceptor {


    companion object {
        private const val TAG = "MARespDataIT"
    }

    /**
     * Returns the top-level JSON object as a map, or null when Content-Type lacks application/json
     * or the text cannot be parsed; any Throwable from parsing is swallowed. It buffers the whole
     * body and reads a clone of that buffer, so the body itself stays unread and can still be
     * returned or consumed downstream. OrderedField keeps the keys in body order.
     */
    @Throws(IOException::class)
    private fun getBodyMap(response: Response): Map<String, Any?>? {
        val contentType = response.header("Content-Type")
        if (contentType != null && contentType.contains("application/json")) {
            val responseBody = response.body
            val source = responseBody!!.source()
            source.request(java.lang.Long.MAX_VALUE)
            try {
                val content = source.buffer.clone()
                    .readString(Charset.defaultCharset())
                val jsonObject = JSON.parseObject(content, Feature.OrderedField)
                return jsonObject.innerMap
            } catch (e: Throwable) {
                // 解析失败，返回 null
            }
        }
        return null
    }

    /**
     * Resends the request to data.redirectUrl and returns that new response. It returns null when
     * the URL is missing or empty, when REQUEST_SERVICE is null, or when setServerAddress(url,
     * true) returns false. A missing or non-map data field makes the cast throw, which intercept
     * turns into the HTTP error on a 302 and into OSCVG000099 on a 200.
     */
    private fun redirectRequest(map: Map<String, Any?>, request: Request): Response? {
        UserSubmitLog.d(TAG, "需要重定向到新地址")
        val data = map["data"] as Map<*, *>
        val redirectUrl = data["redirectUrl"]
        UserSubmitLog.d(TAG, "新地址：$redirectUrl")
        if (redirectUrl != null) {
            val stringUrl = redirectUrl.toString()
            if (stringUrl.isNotEmpty()) {
                val requestService = MARequestDelegate.REQUEST_SERVICE
                if (requestService != null && requestService.setServerAddress(
                        stringUrl,
                        true
                    )
                ) {
                    UserSubmitLog.d(TAG, "设置新地址成功，重新请求")
                    return maRequestDelegate.retryByNewUrl(stringUrl, request)
                }
            }
        }
        return null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: PlatformException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw PlatformException("OSCVG000005", e.message, e)
        } catch (e: SSLHandshakeException) {
            // Walks the cause chain and throws on the first certificate cause it recognises. For
            // example, a handshake wrapping a CertPathValidatorException with reason EXPIRED gives
            // OSCVG000042. The thrown exception always carries the outer handshake exception, and
            // a chain with no match ends in OSCVG000045.
            var cause: Throwable = e
            while (cause.cause != null) {
                cause = cause.cause!!
                if (cause is CertificateNotYetValidException) {
                    throw PlatformException("OSCVG000041", e.message, e)
                }
                if (cause is CertificateExpiredException) {
                    throw PlatformException("OSCVG000042", e.message, e)
                }
                if (cause is CertPathValidatorException) {
                    val message = (cause as CertPathValidatorException).message
                    if (message != null && message.contains("out-of-date")) {
                        throw PlatformException("OSCVG000043", e.message, e)
                    }
                    val reason = (cause as CertPathValidatorException).reason
                    if (reason === CertPathValidatorException.BasicReason.NOT_YET_VALID) {
                        throw PlatformException("OSCVG000041", e.message, e)
                    } else if (reason === CertPathValidatorException.BasicReason.EXPIRED) {
                        throw PlatformException("OSCVG000042", e.message, e)
                    }
                }
            }
            throw PlatformException("OSCVG000045", e.message, e)
        } catch (e: ConnectException) {
            throw PlatformException("OSCVG000018",e.message,e)
        } catch (e: UnknownHostException) {
            throw PlatformException("OSCVG000047",e.message,e)
        } catch (e: InterruptedIOException) {
            throw PlatformException("OSCVG000048",e.message,e)
        } catch (e: IOException) {
            throw PlatformException("OSCVG000007", e.message, e)
        }

        val code = response.code

        //需要对302进行拦截，重新请求
        if (code == 302) {
            // For a 302 the body is parsed only to look for the two redirect codes. Any other
            // outcome, including a failed parse or a redirect that returns null, ends in the HTTP
            // error for 302. finally closes this response in every case, even when a retried
            // response is returned, because that one is a separate response.
            try {
                val map: Map<String, Any?>? = getBodyMap(response)
                if (map != null) {
                    val errorCode = map["errorCode"]
                    if (errorCode == "VMS001040" || errorCode == "VMS003099") {
                        val redirectRequest = redirectRequest(map, request)
                        if (redirectRequest != null) {
                            return redirectRequest
                        }
                    }
                }
                throw PlatformException(
                    ErrorEnum.HTTP.joinPrefixToCode(code),
                    response.message
                )
            } catch (e: PlatformException) {
                throw e
            } catch (e: Exception) {
                throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(code), response.message)
            } finally {
                response.close()
            }
        } else if (code != 200) {
            // Every status other than 200 and 302 closes the body and fails with that status, so
            // the envelope handling below only ever sees a 200.
            response.close()
            throw PlatformException(
                ErrorEnum.HTTP.joinPrefixToCode(code),
                response.message
            )
        }

        // Any value of the ospc-no-wrapper header skips unwrapping, and the response is returned
        // as received. Without the header, a body that is not JSON or that has no errorCode is
        // also returned untouched.
        val noWrap = request.headers("ospc-no-wrapper")
        if (noWrap.isEmpty()) {
            try {
                val map = getBodyMap(response)
                if (map != null) {
                    val errorCode = map["errorCode"]
                    if (errorCode != null) {
                        // errorCode is compared through toString, so a numeric 0 and the string
                        // "0" both count as success. The new body is the JSON of data alone, or of
                        // an empty map when data is null; for example,
                        // {"errorCode":"0","data":{"id":1}} becomes {"id":1}.
                        if (errorCode.toString() == "0") {
                            val innerMap = map["data"]
                            val newString =
                                JsonUtils.toString(if (innerMap != null) innerMap else mapOf<String, Any?>())
                            val body = ResponseBody.create("application/json".toMediaType(), newString)
                            return response.newBuilder().body(body).build()
                        } else if (errorCode == "VMS001040" || errorCode == "VMS003099") {
                            val redirectRequest = redirectRequest(map, request)
                            if (redirectRequest != null) {
                                response.close()
                                return redirectRequest
                            }
                        }
                        // Any other code becomes the exception code, with message as its text (the
                        // string "null" when the field is absent) and data attached.
                        throw PlatformException(
                            errorCode.toString(),
                            map["message"].toString(),
                            map["data"]
                        )
                    }
                }
            } catch (e: PlatformException) {
                throw e
            } catch (e: JSONException) {
                throw PlatformException("OSCVG000001", e.message, e)
            } catch (e: Exception) {
                throw PlatformException("OSCVG000099", e.message, e)
            }

        }
        return response
    }
}
