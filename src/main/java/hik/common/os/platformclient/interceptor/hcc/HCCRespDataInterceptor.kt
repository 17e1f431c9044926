/*
 * Turns an OkHttp exchange with the HCC platform into either an unwrapped response or a
 * PlatformException. Transport failures from chain.proceed are mapped to fixed error codes, and
 * SSL handshake failures are classified by walking their cause chain for certificate validity
 * problems. A 200 JSON response is read from a cloned buffer, so the original body stays readable,
 * and parsed into a map. A nonzero errorCode is thrown, while errorCode 0 replaces the body with
 * just the serialized data field. Any non-200 status closes the response and throws an
 * HTTP-prefixed code.
 */
package hik.common.os.platformclient.interceptor.hcc

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.parser.Feature
import hik.common.os.errorcode.management.ErrorEnum
import hik.os.common.PlatformException
import hik.common.os.platformclient.util.JsonUtils
import java.io.IOException
import java.net.SocketTimeoutException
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
import okio.BufferedSource
import okhttp3.MediaType.Companion.toMediaType

/**
 * HCC平台响应拦截器
 */
class HCCRespDataInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // The catches are tried in order, so the IOException subtypes must stay above the plain
        // IOException catch. A PlatformException from further down the chain is rethrown first, so
        // its code is kept.
        val response: Response = try {
            chain.proceed(request)
        } catch (e: PlatformException) {
            //已是平台异常，直接抛出
            throw e
        } catch (e: SocketTimeoutException) {
            throw PlatformException("OSCVG000005", e.message, e)
        } catch (e: SSLHandshakeException) {
            // Walks down the cause chain from the handshake exception, and the first certificate
            // cause found decides the code. For example, handshake -> SSLException ->
            // CertificateExpiredException ends at the expired code. The loop stops at the first
            // throwable that has no cause.
            var throwable: Throwable? = e
            while (throwable?.cause != null) {
                throwable = throwable.cause
                if (throwable is CertificateNotYetValidException) {
                    throw PlatformException("OSCVG000041", e.message, e)
                }
                if (throwable is CertificateExpiredException) {
                    throw PlatformException("OSCVG000042", e.message, e)
                }
                if (throwable is CertPathValidatorException) {
                    val message = throwable.message
                    // The message text is checked before the reason, so a validator failure whose
                    // message contains out-of-date wins over its NOT_YET_VALID or EXPIRED reason.
                    if (message != null && message.contains("out-of-date")) {
                        throw PlatformException("OSCVG000043", e.message, e)
                    }
                    if (throwable.reason == CertPathValidatorException.BasicReason.NOT_YET_VALID) {
                        throw PlatformException("OSCVG000041", e.message, e)
                    }
                    if (throwable.reason == CertPathValidatorException.BasicReason.EXPIRED) {
                        throw PlatformException("OSCVG000042", e.message, e)
                    }
                }
            }
            // If no recognized certificate cause is found anywhere in the chain, the failure gets
            // the same code as any other I/O failure.
            throw PlatformException("OSCVG000007", e.message, e)
        } catch (e: IOException) {
            throw PlatformException("OSCVG000007", e.message, e)
        }

        val code = response.code
        if (code == 200) {
            // Any value for this request header, even an empty one, gives the caller the raw 200
            // response.
            val headerList = request.headers("ospc-no-wrapper")
            if (headerList.isNotEmpty()) {
                //不需要解包的请求直接返回
                return response
            }
            val mediaType = response.header("Content-Type")
            // Only a Content-Type containing application/json is unwrapped; for example,
            // application/json;charset=UTF-8 matches, while text/plain is returned unchanged.
            if (mediaType?.contains("application/json") == true) {
                try {
                    val body = response.body
                    val respSource: BufferedSource = body!!.source()
                    // Buffers the whole body into the source so the clone below sees every byte,
                    // not just the first chunk.
                    respSource.request(java.lang.Long.MAX_VALUE)

                    var contentMap: Map<String, Any?>? = null
                    try {
                        val buffer = respSource.buffer
                        // Reading from a clone leaves the source buffer intact. If parsing fails
                        // or there is no errorCode, the original response is returned with a body
                        // that can still be read.
                        val respJSONObj = buffer.clone()
                        val bodyString = respJSONObj.readString(Charset.defaultCharset())
                        // OrderedField keeps the parsed keys in the order they appear in the
                        // document.
                        val jsonObj = JSON.parseObject(bodyString, Feature.OrderedField)
                        contentMap = jsonObj.innerMap
                    } catch (e: Throwable) {
                        //无法解析时按原响应返回
                    }
                    if (contentMap != null) {
                        val errorCode = contentMap["errorCode"]
                        // A JSON object without an errorCode key is not treated as wrapped, and
                        // the original response is returned.
                        if (errorCode != null) {
                            //errorCode不为0.返回异常
                            if (errorCode.toString() != "0") {
                                // Because the test goes through toString, both a numeric 0 and the
                                // string "0" count as success. Any other value is thrown with the
                                // body's message and data attached.
                                throw PlatformException(errorCode.toString(), "${contentMap["message"]}", contentMap["data"])
                            }
                            //获取到data对应的数据，转换为Json
                            val data = JsonUtils.toString(contentMap["data"] ?: emptyMap<String, Any>())
                            val dataBody = ResponseBody.create("application/json".toMediaType(), data)
                            //errorCode = 0
                            return response.newBuilder().body(dataBody).build()
                        }
                    }
                } catch (e: PlatformException) {
                    //异常返回给调用者
                    throw e
                } catch (e: JSONException) {
                    //fastJson解析失败
                    throw PlatformException("OSCVG000001", e.message, e)
                } catch (e: Exception) {
                    //其他错误，异常
                    throw PlatformException("OSCVG000099", e.message, e)
                }
            }
            return response
        }
        //直接抛出异常
        response.close()
        // The body is closed before throwing; for example, a 404 becomes ErrorEnum.HTTP's prefix
        // joined to 404.
        throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(code), response.message)
    }
}
