package ezpm.request

import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.otap.OblatixInterceptor
import hik.business.os.convergence.model.bean.OblatixInfoBean
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale

/**
 * The Flutter side's "otapRequest" (SiteDeviceEntryImpl.searchDevices), written from its caller:
 * mapped onto the site's Oblatix info (area domain and access token, from
 * SiteOblatixInfoProvider), it sends [method] to [uri] on the site's area domain, as
 * OTAPRetrofitClient.otapService does for its fixed calls (the access token as the "accessToken"
 * header, through OblatixInterceptor), with the caller's [header] entries and [paramJson] as the
 * JSON body, and returns the response text (ApiResultCallback 20 hands it to Flutter as a
 * String). It runs on the caller's io scheduler; a failed response becomes retrofit's
 * HttpException, which ApiResultCallback 24 reports through ErrorMapper.
 */
class SiteRequestFunction(
    private val uri: String,
    private val method: String,
    private val paramJson: String,
    private val header: Map<*, *>
) : (OblatixInfoBean) -> String {

    override fun invoke(info: OblatixInfoBean): String {
        // The uri is resolved against the area domain as Retrofit resolves a path against its base
        // URL; an empty or malformed domain throws here and ends in the caller's error branch.
        val url = (info.areaDomain ?: "").toHttpUrl().resolve(uri)
            ?: throw IllegalArgumentException("otapRequest: bad uri $uri")
        val httpMethod = method.uppercase(Locale.ROOT)
        // GET and HEAD carry no body; every other method sends the parameters as JSON.
        val body = if (httpMethod == "GET" || httpMethod == "HEAD") {
            null
        } else {
            paramJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
        val builder = Request.Builder().url(url).method(httpMethod, body)
        for ((key, value) in header) {
            if (key != null && value != null) {
                builder.header(key.toString(), value.toString())
            }
        }
        val client = BaseRetrofit.getOriginal().newBuilder()
            .addInterceptor(OblatixInterceptor { info.getDecodeAccessToken() })
            .build()
        val response = client.newCall(builder.build()).execute()
        if (!response.isSuccessful) {
            val errorBody = response.body ?: "".toResponseBody(null)
            throw HttpException(Response.error<Any>(errorBody, response))
        }
        return response.body?.string() ?: ""
    }
}
