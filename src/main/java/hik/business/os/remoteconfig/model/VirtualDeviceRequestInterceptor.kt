/*
 * Serves canned responses for virtual NVR devices so the configuration WebView can work without
 * real hardware. Responses are read once, lazily, from a JSON asset into a map keyed by local URL.
 * Intercept looks up each request and wraps the stored body and status in a WebResourceResponse,
 * or builds an XML "not supported" reply.
 */
package hik.business.os.remoteconfig.model

import android.content.Context
import android.webkit.WebResourceResponse
import app.format.CodeUtils
import ezpm.util6.GsonUtils
import com.google.gson.reflect.TypeToken
import hik.business.os.remoteconfig.model.entity.VirtualResponse
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

/**
 * 虚拟设备请求拦截器
 */
class VirtualDeviceRequestInterceptor(private val context: Context) {
    /**
     * Parsed on the first lookup for a virtual device. A missing asset or bad JSON throws at that
     * point.
     */
    private val responses by lazy { readRequest(context) }

    /**
     * Codes other than the four listed, such as 404, get "unsupported", so the reason phrase is
     * never empty.
     */
    private fun getReasonPhrase(status: Int): String {
        return when(status){
            200 -> "ok"
            403 -> "Invalid Operation"
            500 -> "Device Error"
            504 -> "Time out"
            else -> "unsupported"
        }
    }

    private fun readRequest(context: Context): Map<String, VirtualResponse> {
        return context.assets.open("virtual_device/virtualDevice.json").use {
            val typeToken = object : TypeToken<Map<String, VirtualResponse>>() {}.type
            GsonUtils.GSON.fromJson(InputStreamReader(it), typeToken)
        }
    }


    /**
     * 返回null的时候，不拦截，web自己处理
     */
    fun intercept(deviceModel: RemoteConfigDeviceModel?, isapiUrl: String, method: String): WebResourceResponse? {
        // A null model or any other device type returns null, so the WebView loads the request
        // normally.
        if (deviceModel?.deviceType != RemoteConfigDeviceType.VIRTUAL_NVR) {
            return null
        }

        // The lookup key joins the fixed prefix with the request URL, so keys in the asset must
        // carry that prefix.
        val localUrl = CodeUtils.concatTwo("/api/hikvision/", isapiUrl)
        val virtualResponse = responses[localUrl]
        // Unknown URLs and every non-GET method get an XML error body with HTTP 200. The page
        // therefore sees a response instead of a network failure.
        val webResponse = if (virtualResponse == null || method != "GET"){
            //no support
            val byteArray = """<ResponseStatus version="2.0" xmlns="http://www.vendor.example/ver20/XMLSchema">
                                        |<requestURL>${isapiUrl}</requestURL>
                                        |<statusCode>3</statusCode>
                                        |<statusString>Operate Not Support Virtual Device</statusString>
                                        |<subStatusCode>OperateNotSupportVirtualDevice</subStatusCode>
                                        |</ResponseStatus>""".trimMargin().toByteArray()
            val baos = ByteArrayInputStream(byteArray)
            WebResourceResponse("application/xml", "utf-8", baos).also {
                it.setStatusCodeAndReasonPhrase(200, getReasonPhrase(200))
            }
        }else{
            val contentType = virtualResponse.headers.contentType
            val byteArray = virtualResponse.body.toByteArray()
            val baos = ByteArrayInputStream(byteArray)
            // The content type comes from the stored headers. The encoding is fixed at utf-8,
            // which matches the default charset of toByteArray.
            WebResourceResponse(contentType, "utf-8", baos).also {
                //返回指定的code和内容
                val status = virtualResponse.status
                it.setStatusCodeAndReasonPhrase(status, getReasonPhrase(status))
            }
        }
        return webResponse
    }

}
