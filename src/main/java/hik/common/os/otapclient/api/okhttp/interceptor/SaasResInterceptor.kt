/*
 * Rewrites the body of each response that passes through this interceptor for the SaaS
 * environment. The request URL is checked before the call proceeds. The response body is then read
 * as a string and converted by resSaasDataConvert, using the configured data convert type and
 * whether the URL is a multi request. The result is set back as a JSON body, and responses with an
 * empty body string are returned untouched.
 */
package hik.common.os.otapclient.api.okhttp.interceptor

import hik.common.os.otapclient.ktx.isExistValue
import hik.common.os.otapclient.ktx.isMultiRequest
import hik.common.os.otapclient.ktx.resSaasDataConvert
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.util.ConvertUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * @Description saas环境 响应数据转换
 */
internal class SaasResInterceptor(private val param: OTAPParam) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request=chain.request()
        val checkValue = request.url.toString().isExistValue()
        val response = chain.proceed(request)
        val oldBody = ConvertUtils.stringifyResponseBody(response)
        if (oldBody.isEmpty()) {
            return response
        }
        val builder = response.newBuilder()
        // The rebuilt response is reported as HTTP/1.1 whatever protocol the server used.
        builder.protocol(Protocol.HTTP_1_1)
        val newBody = oldBody.resSaasDataConvert(
            checkValue,
            param.dataConvertType, request.url.toString().isMultiRequest()
        )
        // An empty conversion result leaves the rebuilt response with the body the builder copied
        // from the original response.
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


}
