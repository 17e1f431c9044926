/*
 * Sends one OTAP HTTP request whose path, method, body and headers arrive as loosely typed values,
 * and returns the response as a JSON string. otapRequest builds the full URL from the site's
 * areaDomain or a fixed gateway address, getRequest turns the inputs into an OkHttp Request with
 * an accessToken header, and the request runs synchronously on a logging client. The body is
 * parsed as OtapResponse; a success is returned re-serialized, anything else is thrown as an
 * Exception carrying the meta code. Because execute() is used, the calling thread blocks until the
 * response arrives.
 */
package hik.business.os.convergence.app.retrofit.otap

import ezpm.util6.GsonUtils
import app.log.Logger2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.LoggingInterceptor
import hik.business.os.convergence.app.retrofit.cloud.NoneFilter
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.otap.OtapResponse
import hik.business.os.convergence.model.bean.otap.OtapResponseUtils

import java.nio.charset.StandardCharsets
import java.util.Locale

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object OtapFlutterServer {
    private const val TAG = "OtapFlutterServer"

    /**
     * 打印日志
     * @param message
     */
    private fun logOtapRequestMessage(message: String) {
        Logger2.debug(TAG, message)
    }

    /**
     * Returns an empty string when the bean is null or has no decoded token.
     */
    internal fun getOtapRequestAccessToken(bean: OblatixInfoBean?): String {
        return bean?.getDecodeAccessToken() ?: ""
    }

    private fun getRequest(
        url: String,
        method: String,
        param: String,
        contentType: String,
        header: Map<*, *>,
        accessToken: () -> String,
    ): Request {

        val requestBuilder = Request.Builder().url(url)
        // Only "XML" in any letter case selects an XML body type; every other value, including the
        // "JSON" that otapRequest always passes, gives JSON.
        val contentType = contentType.uppercase(Locale.getDefault())
        val requestBodyContentType = when (contentType) {
            "XML" -> "application/xml; charset=utf-8".toMediaTypeOrNull()
            else -> {
                "application/json; charset=utf-8".toMediaTypeOrNull()
            }
        }

        // 获取指定领域
        val domainIdentifier = header["domainIdentifier"]
        // 指定属性
        val propIdentifier = header["propIdentifier"]
        // 设备序列号
        val deviceSerial = header["deviceSerial"] as? String ?: ""

        // Drops the siteSystemType key and sends the rest as headers, so every remaining key and
        // value is expected to be a string.
        @Suppress("UNCHECKED_CAST")
        val finalHeader = (header - "siteSystemType") as? Map<String, String> ?: emptyMap()

        // header() after headers() replaces any accessToken the caller put in the map with the
        // token from the lambda.
        requestBuilder.headers(finalHeader.toHeaders()).header("accessToken", accessToken())

        if (deviceSerial.isNotEmpty()) {
            requestBuilder.header("deviceSerial", deviceSerial)
        }

        // Any method other than GET, PUT or POST is sent as DELETE, and GET ignores param.
        return when (method.uppercase(Locale.getDefault())) {
            "GET" -> requestBuilder.get().build()
            "PUT" -> requestBuilder.put(
                param.toRequestBody(requestBodyContentType)
            ).build()

            "POST" -> requestBuilder.post(
                param.toRequestBody(requestBodyContentType)
            ).build()

            else -> requestBuilder.delete().build()
        }
    }

    fun otapRequest(
        url: String,
        method: String,
        param: String,
        header: Map<*, *>,
        oblatixInfoBean: OblatixInfoBean,
    ): String {
        // Example: "api/v3/device/otap/prop" becomes "/api/v3/device/otap/prop", while
        // "/api/v3/device/otap/prop" is used unchanged.
        var mUrl = url
        if (!url.startsWith("/")) {
            mUrl = "/${url}"
        }

        val areaDomain: String = oblatixInfoBean.areaDomain ?: ""
        val request = getRequest(
            areaDomain.ifEmpty {
                "https://cloud-gateway.example"
            } + mUrl,
            method,
            param,
            "JSON",
            header
        ) {
            getOtapRequestAccessToken(oblatixInfoBean)
        }

        // A new client is built on each call. A null response body throws with the app's
        // network-exception string; the HTTP status itself is not checked, so any body is parsed.
        val originalClient: OkHttpClient = BaseRetrofit.getOriginal().newBuilder()
            .addNetworkInterceptor(
                LoggingInterceptor(NoneFilter) { logOtapRequestMessage(it) }
            ).build()

        (originalClient.newCall(request).execute().body ?: throw Exception(
            App.sInstance!!.getString(
                R.string.kOSCVGNetworkException
            )
        ))
            .use {
                val source = it.source()
                // 不加这句代码,此时输出不了
                source.request(Long.MAX_VALUE)
                val result = source.buffer.clone().readString(StandardCharsets.UTF_8)
                // The returned string is Gson's re-serialization of the parsed OtapResponse, not
                // the raw body text.
                val otapResponse =
                    GsonUtils.GSON.fromJson(result, OtapResponse::class.java)
                val otapString = otapResponse?.let { response -> GsonUtils.GSON.toJson(response) } ?: ""
                // On failure the message is the meta code as text, for example "400"; its cause
                // carries meta.message, whose own cause holds the full response JSON.
                if (!OtapResponseUtils.isSuccess(otapResponse!!)) {
                    throw Exception(
                        "${otapResponse.meta.code}",
                        Throwable(otapResponse.meta.message, Throwable(otapString))
                    )
                }

                return otapString
            }
    }
}
