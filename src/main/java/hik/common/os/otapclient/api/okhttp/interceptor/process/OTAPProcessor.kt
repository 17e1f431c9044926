/*
 * Implements InterceptProcessor for OTAP in two halves. requestTransform rewrites an outgoing
 * request into the form selected by param.otapMode: original pass-through, HC, OBLATIX or SaaS.
 * request then proceeds and converts the response body back into JSON. The halves share state
 * through the BatchTag request tag: requestTransform tags batch calls, so request must see a
 * request that requestTransform already produced to pick the batch conversion. addRequestHeaders
 * is applied to every request built by requestTransform.
 */
package hik.common.os.otapclient.api.okhttp.interceptor.process

import hik.common.os.otapclient.OTAPILog
import hik.common.os.otapclient.constant.OTAPConstant
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.ktx.isExistValue
import hik.common.os.otapclient.ktx.isMultiRequest
import hik.common.os.otapclient.ktx.isShareChildDeviceRequest
import hik.common.os.otapclient.ktx.otapMultiConvertOblatixBody
import hik.common.os.otapclient.ktx.otapMultiConvertHcBody
import hik.common.os.otapclient.ktx.otapMultiConvertHcShareChildDeviceBody
import hik.common.os.otapclient.ktx.otapMultiConvertHcUrl
import hik.common.os.otapclient.ktx.otapUrlConvertOblatixUrl
import hik.common.os.otapclient.ktx.otapUrlConvertHcUrl
import hik.common.os.otapclient.ktx.otapUrlConvertSAASUrl
import hik.common.os.otapclient.ktx.resDataConvertNew
import hik.common.os.otapclient.ktx.resDirectDataConvert
import hik.common.os.otapclient.ktx.resShareChildDeviceDataConvert
import hik.common.os.otapclient.param.CloudScene
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.util.ConvertUtils
import hik.common.os.otapclient.util.RequestBodyUtils
import java.io.IOException
import java.util.HashMap
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * OTAP拦截器 处理逻辑
 */
internal class OTAPProcessor(private val param: OTAPParam) : InterceptProcessor {
    /**
     * Always returns null, so no response is produced here.
     */
    override fun preProcess(request: Request): Response? {
        return null
    }

    /**
     * Empty marker used as a request tag; its presence alone marks a request rewritten from
     * iot/getBatchRequest.
     */
    class BatchTag {

    }

    /**
     * A null map yields an empty Headers instead of failing.
     */
    private fun getHeaders(map: Map<String,String>?): Headers {
        val headers: Headers
        if (map != null) {
            headers = map.toHeaders()
        } else {
            headers = HashMap<String, String>(1).toHeaders()
        }
        return headers
    }

    @Throws(IOException::class)
    override fun request(chain: Interceptor.Chain, request: Request): Response {
        // True only when requestTransform tagged this request; it decides between the batch and
        // single conversions for shared child devices below.
        var isBatch = request.tag(BatchTag::class.java) != null
        val downloadFileValue = request.header("OTAP-Download-File")
        // Downloads skip all body conversion: the raw response is returned as is, except that a
        // 401 is closed and raised as an OTAPException.
        if (downloadFileValue == "true") {
            val response = chain.proceed(request)
            if (response.code == 401) {
                response.close()
                throw OTAPException("0x0020000f", "Unauthorized")
            }
            return response
        }
        // Taken from the URL before proceeding and passed to resDataConvertNew as its check flag.
        val checkValue = request.url.toString().isExistValue()
        val response = chain.proceed(request)
        val oldBody = ConvertUtils.stringifyResponseBody(response)
        // An empty body string means there is nothing to convert, so the original response is
        // returned unchanged.
        if (oldBody.isEmpty()) {
            return response
        }
        val multiRequest = request.url.toString().isMultiRequest()
        val shareChildDeviceRequest =
            request.url.toString().isShareChildDeviceRequest()
        val builder = response.newBuilder()
        builder.protocol(Protocol.HTTP_1_1)
        // Checked in order: ORIGINAL_MODE first, then shared child device requests of
        // EXPOSED_TYPE, otherwise the generic resDataConvertNew keyed by whether the URL is a
        // multi request.
        val newBody = when {
            param.otapMode == OTAPMode.ORIGINAL_MODE -> {
                // Byte-stream responses in ORIGINAL_MODE are never converted: they are returned
                // directly, or closed and raised as an OTAPException on a 401.
                if (RequestBodyUtils.isByteStream(response)){
                    if (response.code == 401) {
                        response.close()
                        throw OTAPException("0x0020000f", "Unauthorized")
                    } else return response
                }
                oldBody.resDirectDataConvert(param.dataConvertType,response.code)
            }
            // All three conditions must hold. Batch calls use resDataConvertNew with the multi
            // flag forced to true, and single calls use the dedicated child device converter.
            param.isShareChildDeviceRequest&&shareChildDeviceRequest && param.dataConvertType== DataConvertType.EXPOSED_TYPE -> {
                if (isBatch) {
                    oldBody.resDataConvertNew(
                        checkValue,
                        param.dataConvertType,
                        true
                    )
                } else {
                    oldBody.resShareChildDeviceDataConvert()
                }
            }
            else -> {
                oldBody.resDataConvertNew(
                    checkValue,
                    param.dataConvertType,
                    multiRequest
                )
            }
        }

        OTAPILog.d("转换后的response", "====${request.url.encodedPath}" + "====" + newBody)
        // An empty conversion result keeps the body the builder copied from the original response.
        if (newBody.isNotEmpty()) {
            builder.body(
                ResponseBody.create(
                    "application/json; charset=utf-8".toMediaType(),
                    newBody
                )
            )
        }
        return builder.build()
    }

    override fun addRequestHeaders(requestBuilder: Request.Builder): Request.Builder {
        // header() replaces any existing accessToken. Only OBLATIX_MODE sends it.
        if (param.otapMode == OTAPMode.OBLATIX_MODE) {
            requestBuilder.header("accessToken", param.token)
        }
        return requestBuilder
    }

    /**
     * Returns true for every URL, so no request is excluded here.
     */
    override fun shouldIntercept(url: String): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun requestTransform(request: Request): Request {
        // ORIGINAL_MODE keeps the URL, method and body and only applies addRequestHeaders.
        if (param.otapMode == OTAPMode.ORIGINAL_MODE){
            return request.newBuilder().apply {
                addRequestHeaders(this)
            }.build()
        }
        val builder = request.newBuilder()
        val httpUrl = request.url
        val method = request.method.uppercase()
        var requestBody=request.body
        // The encoded forms keep percent-escapes, so path and query can be appended to the new URL
        // string without encoding them again.
        val urlSegment = httpUrl.encodedPath
        val query = httpUrl.encodedQuery
        val url = StringBuffer()
        // Every rewritten URL starts from param.url, and the mode-specific path is appended to
        // this buffer.
        url.append(param.url)
        // 去掉以/开头的path  防止出现路径中有两个//的异常情况
        var path = if (urlSegment.startsWith("/")) {
            urlSegment.substring(1)
        } else {
            urlSegment
        }
        // Matched as a substring anywhere in the path, so "api/iot/getBatchRequest" matches too.
        // Every batch call is tagged and sent as POST.
        if (path.contains("iot/getBatchRequest")) {
            builder.tag(BatchTag::class.java, BatchTag())
            // The child device path carries deviceSerial as a query parameter; otherwise
            // otapMultiConvertHcUrl builds the path from deviceSerial and the original body.
            if (param.otapMode == OTAPMode.HC_MODE) {
                // The original body is read once and reused both for the URL and for
                // otapMultiConvertHcBody.
                val body = ConvertUtils.stringifyRequestBody(request)
                //组装设备序列号
                var path_ = if (param.isShareChildDeviceRequest) {
                    "v3/otap/multi/prop/child/device/get?deviceSerial=${param.deviceSerial}"
                } else {
                    "v3/otap/multi/prop/get/byShadow".otapMultiConvertHcUrl(param.deviceSerial, body)
                }

                return builder.url(url.append(path_).toString())
                    .method(
                        "POST",
                        RequestBody.create(
                            "application/json; charset=utf-8".toMediaTypeOrNull(),
                            body.otapMultiConvertHcBody(param.deviceSerial)
                        )
                    ).apply {
                        addRequestHeaders(this)
                    }.build()
            } else {
                // Appends the scene prefix from generateSaasUrl without its first character, then
                // the fixed shadow endpoint. run returns the buffer itself, so path_ holds the
                // whole URL.
                val path_ = OTAPConstant.generateSaasUrl("", param.cloudScene).substring(1).run {
                    url.append(this)
                    url.append("/api/v3/device/otap/multi/prop/get/by/shadow")
                }
                val body=ConvertUtils.stringifyRequestBody(request)
                return builder.url(path_.toString())
                    .method(
                        "POST", RequestBody.create(
                            "application/json; charset=utf-8".toMediaTypeOrNull(),
                            body.otapMultiConvertOblatixBody(param.deviceSerial)
                        )
                    ).apply {
                        addRequestHeaders(this)
                    }.build()
            }
        } else {
            // Non-batch requests: OBLATIX_MODE and SAAS_MODE share this branch, and the remaining
            // modes take the HC conversion below.
            return if (param.otapMode == OTAPMode.OBLATIX_MODE || param.otapMode == OTAPMode.SAAS_MODE) {
                var headerMap: Map<String, String?>?
                var method_: String
                // True only when the header is exactly "true".
                val isFromDevice = request.header("isFromDevice") != null && request.header("isFromDevice") == "true"
                // The converter returns the new path, the new HTTP method and extra headers to
                // add.
                val pair = if (param.otapMode == OTAPMode.OBLATIX_MODE) {
                    path.otapUrlConvertOblatixUrl(
                        param.deviceSerial,
                        method,
                        isFromDevice,
                        param.isSetToCloud
                    )
                } else {
                    // Only SAAS_MODE inserts the scene prefix and a separator. OBLATIX_MODE appends
                    // the converted path directly after the base URL.
                    url.append(OTAPConstant.generateSaasUrl("", param.cloudScene).substring(1))
                    url.append("/")
                    path.otapUrlConvertSAASUrl(param.deviceSerial, method,isFromDevice,param.isSetToCloud)
                }
                path = pair.first
                method_ = pair.second
                headerMap = pair.third

                url.append(path)
                // The original encoded query follows the converted path; a null or empty query
                // adds no "?".
                if (query != null && query.isNotEmpty()) {
                    url.append("?")
                    url.append(query)
                }
                // A GET drops any body, because OkHttp refuses to build a GET request that has
                // one.
                if (method_ == "GET") {
                    requestBody = null
                }
                // addHeader keeps existing values, so a converter header whose name is already
                // present is sent twice.
                for ((key,value) in headerMap!!){
                    builder.addHeader(key,value!!)
                }
                // TemplateConfig scenes also send their template config id in an X-Config header.
                if (param.cloudScene is CloudScene.TemplateConfig) {
                    val templateConfig = param.cloudScene as CloudScene.TemplateConfig
                    builder.addHeader("X-Config", templateConfig.templateConfigId)
                }
                builder.url(url.toString()).method(method_, requestBody)
                    .apply {
                        addRequestHeaders(this)
                    }
                    .build()

            } else {
                val isFromDevice = request.header("isFromDevice") != null && request.header("isFromDevice") == "true"
                var method_: String
                // Only the path and method of the converter result are used; it also takes the
                // shared child device flag.
                val pair = path.otapUrlConvertHcUrl(
                    param.deviceSerial,
                    method,
                    isFromDevice,
                    param.isShareChildDeviceRequest,
                    param.isSetToCloud
                )
                val hcPath = pair.first
                method_ = pair.second

                url.append(hcPath)
                if (query != null && query.isNotEmpty()) {
                    // The HC path may already carry a query. For example, "x?deviceSerial=1" plus
                    // the query "a=2" gives "x?deviceSerial=1&a=2".
                    if (hcPath.contains("?")){
                        url.append("&")
                        url.append(query)
                    }else{
                        url.append("?")
                        url.append(query)
                    }
                }
                // Uses the original path, not hcPath. When the converter returns null, the
                // original body is kept.
                if (param.isShareChildDeviceRequest && path.contains("model/attribute/get")) {
                    val body=path.otapMultiConvertHcShareChildDeviceBody(param.deviceSerial)
                    if (body != null) {
                        requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
                    }
                }
                // Runs after the body replacement, so a GET still ends up with no body.
                if (method_ == "GET") {
                    requestBody = null
                }
                return builder.url(url.toString()).method(method_, requestBody)
                    .apply {
                        addRequestHeaders(this)
                    }
                    .build()
            }
        }

    }
}
