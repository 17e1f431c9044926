/*
 * Rewrites each outgoing OTAP request into its SaaS form before it is sent. The path loses its
 * leading slash and the base path of param.url. It is then rebuilt as param.url, a prefix that
 * depends on the mode, and a path, method and extra headers from otapUrlConvertSAASUrl; batch
 * requests instead go to a fixed endpoint with a converted body. The rebuilt request keeps the
 * original query and gets an accessToken header, plus X-Config for template cloud scenes.
 */
package hik.common.os.otapclient.api.okhttp.interceptor

import hik.common.os.commonlogic.CDNHelper
import hik.common.os.otapclient.constant.OTAPConstant
import hik.common.os.otapclient.ktx.otapMultiConvertOblatixBody
import hik.common.os.otapclient.ktx.otapUrlConvertSAASUrl
import hik.common.os.otapclient.param.CloudScene
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.util.ConvertUtils

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal class SaasHeaderInterceptor constructor(val param: OTAPParam) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val requestBuild = request.newBuilder()
        val httpUrl: HttpUrl = request.url
        val method = request.method.uppercase()
        var requestBody = request.body
        var encodedPath: String = httpUrl.encodedPath
        val encodedQuery = httpUrl.encodedQuery
        val url = StringBuffer()

        //0. base接口地址
        url.append(param.url)

        if (encodedPath.startsWith("/")) {
            encodedPath = encodedPath.substring(1)
        }

        // 1.去除base接口地址，替换为Saas域名
        val baseUrl = param.url.toHttpUrlOrNull()?.encodedPath
        // 去除base开头的斜杠
        val deletedSlashBaseUrl = if (baseUrl != null && baseUrl.startsWith("/")) baseUrl.substring(1) else baseUrl
        if (!deletedSlashBaseUrl.isNullOrEmpty()) {
            if (encodedPath.startsWith(deletedSlashBaseUrl)) {
                encodedPath = encodedPath.substring(deletedSlashBaseUrl.length).trimStart('/')
            }
        }

        //2. 判断是否是设备请求
        val isFromDeviceValue = request.header("isFromDevice")
        // Only the exact text true counts; a missing header or True gives false.
        val isFromDevice = isFromDeviceValue != null && isFromDeviceValue == "true"

        //3. saas url 拼接规则
        //3.1 内网透传模式直接拼接以下地址
        val saasBaseUrl = if (param.otapMode == OTAPMode.HCT_MODE) {
            "hccalarmdetection/hct/otap/v1/transparent"
        } else {
            //3.2 专属云参数替换
            OTAPConstant.generateSaasUrl("", param.cloudScene).substring(1)
        }
        // The prefix is appended only when the path does not already start with it, so it is never
        // doubled.
        if (!encodedPath.startsWith(saasBaseUrl)) {
            url.append(saasBaseUrl)
            url.append("/")
        }

        //4. URL规则转换
        val rspResult = if (encodedPath.contains("iot/getBatchRequest")) {
            // iot/getBatchRequest -> POST api/v3/device/otap/multi/prop/get/by/shadow
            val reqJsonStr = ConvertUtils.stringifyRequestBody(request)!!
            // The batch body is read as a string, converted using the device serial and resent as
            // JSON to a fixed POST endpoint with no extra headers.
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                reqJsonStr.otapMultiConvertOblatixBody(param.deviceSerial)
            )

            Triple("api/v3/device/otap/multi/prop/get/by/shadow", "POST", emptyMap<String, String>())
        } else {
            encodedPath.otapUrlConvertSAASUrl(param.deviceSerial, method, isFromDevice, param.isSetToCloud)
        }

        val (saasPath, saasMethod, headers) = rspResult
        url.append(saasPath)

        if (!encodedQuery.isNullOrEmpty()) {
            url.append("?")
            url.append(encodedQuery)
        }

        // OkHttp rejects a body on GET, so the body is dropped whenever the converted method is
        // GET, even if the original request was a POST.
        val saasRequetBody: RequestBody? = when (saasMethod) {
            "GET" -> {
                null
            }
            else -> {
                requestBody
            }
        }

        for (mutableEntry in headers) {
            // addHeader appends, so a converted header that repeats an existing name sends two
            // values, unlike accessToken below, which replaces.
            requestBuild.addHeader(mutableEntry.key, mutableEntry.value!!)
        }

        val urlString = CDNHelper.convertAddress(url.toString())
        requestBuild.url(urlString).method(saasMethod, saasRequetBody)

        //5. 添加token头
        requestBuild.header(
            "accessToken",
            param.token
        )

        //6. 添加专属云配置id
        if (param.otapMode != OTAPMode.HCT_MODE) {
            // X-Config is sent only outside HCT mode and only for a template configuration scene.
            if (param.cloudScene is CloudScene.TemplateConfig) {
                requestBuild.header(
                    "X-Config",
                    (param.cloudScene as CloudScene.TemplateConfig).templateConfigId
                )
            }
        }
        request = requestBuild.build()

        return chain.proceed(request)
    }
}
