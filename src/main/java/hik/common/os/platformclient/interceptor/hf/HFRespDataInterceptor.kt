/*
 * Maps an OkHttp exchange with the HF platform to either an unwrapped response or a
 * PlatformException, and follows address changes that the server asks for. Transport failures are
 * mapped to codes by exception type, and SSL handshake failures are classified by the certificate
 * causes in their chain. For a 302, or a 200 whose body errorCode is VMS001040 or VMS003099,
 * redirectRequest reads data.redirectUrl, sets it on HFRequestDelegate.REQUEST_SERVICE and returns
 * the delegate's retried response in place of this one. Otherwise, a 200 JSON body with errorCode
 * 0 is replaced by its serialized data field, any other errorCode is thrown, and other statuses
 * throw an HTTP-prefixed code.
 */
package hik.common.os.platformclient.interceptor.hf

import app.device.CommonUtils2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.parser.Feature
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.delegate.HFRequestDelegate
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

/**
 * HF响应拦截
 */
class HFRespDataInterceptor(private val hfRequestDelegate: HFRequestDelegate) : Interceptor {

    companion object {

        private const val TAG = "HFRespDataIT"
    }

    @Throws(IOException::class)
    private fun getBodyMap(response: Response): Map<String, Any?>? {
        val mediaType = response.header("Content-Type")
        if (mediaType?.contains("application/json") == true) {
            val body = response.body
            val respSource = body!!.source()
            respSource.request(Long.MAX_VALUE)

            return try {
                val buffer = respSource.buffer
                val respJSONObj = buffer.clone()
                val bodyString = respJSONObj.readString(Charset.defaultCharset())
                val jsonObj = JSON.parseObject(bodyString, Feature.OrderedField)
                jsonObj.innerMap
            } catch (e: Throwable) {
                null
            }
        }
        return null
    }

    @Throws(Exception::class)
    private fun redirectRequest(contentMap: Map<String, Any?>, request: Request): Response? {
        UserSubmitLog.d(TAG, "需要重定向到新地址")
        val data = contentMap["data"] as Map<*, *>
        val url = data["redirectUrl"]
        UserSubmitLog.d(TAG, CommonUtils2.concatObject(url, "新地址："))
        if (url != null) {
            val newUrl = url.toString()
            if (newUrl.isNotEmpty()) {
                val reqService = HFRequestDelegate.REQUEST_SERVICE
                // A null REQUEST_SERVICE, or a false result from setServerAddress, skips the
                // retry.
                if (reqService?.setServerAddress(newUrl, true) == true) {
                    UserSubmitLog.d(TAG, "设置新地址成功，重新请求")
                    return hfRequestDelegate.retryByNewUrl(newUrl, request)
                }
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response = try {
            chain.proceed(request)
        } catch (e: PlatformException) {
            //已是平台异常，直接抛出
            throw e
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException extends InterruptedIOException, so this catch must stay above
            // that one, or timeouts would get the interrupted code.
            throw PlatformException("OSCVG000005", e.message, e)
        } catch (e: SSLHandshakeException) {
            // This is the same cause-chain walk as in the HCC interceptor, except that an
            // unclassified handshake failure gets its own code rather than the generic I/O code.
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
            throw PlatformException("OSCVG000045", e.message, e)
        } catch (e: ConnectException) {
            throw PlatformException("OSCVG000018", e.message, e)
        } catch (e: UnknownHostException) {
            throw PlatformException("OSCVG000047", e.message, e)
        } catch (e: InterruptedIOException) {
            throw PlatformException("OSCVG000048", e.message, e)
        } catch (e: IOException) {
            throw PlatformException("OSCVG000007", e.message, e)
        }
        val code = response.code
        if (code == 302) {
            try {
                // A 302 is followed only when its JSON body carries one of the two redirect codes;
                // no response header is read for the target.
                getBodyMap(response)?.also {
                    val errorCode = it["errorCode"]
                    if (errorCode == "VMS001040" || errorCode == "VMS003099") {
                        redirectRequest(it, request)?.also { res ->
                            response.close()
                            return res
                        }
                    }
                }
            } catch (e: PlatformException) {
                // A PlatformException from the retry is passed on. Any other exception, such as
                // data not being a map, is dropped, and the 302 continues to the HTTP error.
                throw e
            } catch (e: Exception) {
            }
            //返回错误异常
            response.close()
            // For example, a 302 with no usable redirect ends as the HTTP prefix joined to 302.
            throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(code), response.message)
        }
        if (code != 200) {
            response.close()
            throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(code), response.message)
        }
        // This header is checked only after status handling, so requests that carry it still go
        // through 302 redirects and non-200 errors.
        val headerList = request.headers("ospc-no-wrapper")
        if (headerList.isNotEmpty()) {
            //不需要解包的请求直接返回
            return response
        }

        try {
            val contentMap = getBodyMap(response)
            if (contentMap != null) {
                val errorCode = contentMap["errorCode"]
                if (null != errorCode) {
                    // Success is tested before the redirect codes, through toString so that a
                    // numeric 0 also counts.
                    if (errorCode.toString() == "0") {
                        //获取到data对应的数据，转换为Json
                        val data = JsonUtils.toString(contentMap["data"] ?: emptyMap<String, Any>())
                        val dataBody = ResponseBody.create("application/json".toMediaType(), data)
                        //errorCode = 0
                        return response.newBuilder().body(dataBody).build()
                    }
                    // A redirect code whose retry cannot be made is thrown like any other error
                    // code.
                    if (errorCode == "VMS001040" || errorCode == "VMS003099") {
                        redirectRequest(contentMap, request)?.also {
                            response.close()
                            return it
                        }
                    }
                    //errorCode不为0.返回异常
                    throw PlatformException(errorCode.toString(), "${contentMap["message"]}", contentMap["data"])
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
        // Reached for non-JSON bodies, unparsable JSON and objects without errorCode, all of which
        // are returned with their original body.
        return response
    }
}
