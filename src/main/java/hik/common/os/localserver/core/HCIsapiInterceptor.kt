/*
 * Sends device ISAPI calls marked osls_apprequesttype "3" through an HC backend endpoint. The
 * local request is not forwarded as it stands. newRequest wraps its method and path-with-query
 * into a form-encoded POST, sent to serverUrl joined with requestUrl from HCIsapiInfo and carrying
 * the configured headers. process runs that POST synchronously and converts the reply with
 * asHCIsapiResponse. The client and the config are both read through lambdas on each request.
 */
package hik.common.os.localserver.core

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import hik.common.os.localserver.model.HCIsapiInfo
import hik.common.os.localserver.utils.concatUrl

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.nanohttpd.protocols.http.response.Response

/**
 * 拦截器：HC前端设备
 */
class HCIsapiInterceptor(
    private val okHttpClient: () -> OkHttpClient,
    private val hcIsapiInfo: () -> HCIsapiInfo
) : Interceptor(), IsapiInterceptor {

    companion object{
        val TAG: String = HCIsapiInterceptor::class.java.simpleName
    }

    override fun process(session: HttpSession): Response {
        try {
            val call = okHttpClient().newCall(newRequest(session))
            val response = call.execute()
            return response.asHCIsapiResponse()
        } catch (e: Exception) {
            throw e
        }
    }

    override fun shouldInterceptor(session: HttpSession): Boolean {
        session as HttpSessionImpl
        return session.headers["osls_apprequesttype"] == "3"
    }

    /**
     * 原始URL
     */
    private fun newRequest(session: HttpSession): Request {
        val providerInfo = hcIsapiInfo()

        var url = providerInfo.serverUrl

        url = concatUrl(url, providerInfo.requestUrl)

        val requestBuilder = Request.Builder()

        requestBuilder.url(url)


        // A config with no headers yields an empty map, so only the content type and Connection
        // are sent.
        val headers = providerInfo.headers ?: emptyMap()

        val headerMap = LinkedHashMap<String,String>()
        headerMap.putAll(headers)
        // This is put after the configured headers, so it overrides them. OkHttp's header()
        // replaces same-named headers regardless of case, so the form type wins even over
        // "Content-Type".
        headerMap.put("content-type","application/x-www-form-urlencoded")


        for (header in headerMap.entries) {
            requestBuilder.header(header.key, header.value)
        }

        requestBuilder.addHeader("Connection", "close")

        session as HttpSessionImpl

        val deviceSerial = session.headers["osls_deviceserial"]
        // For a GET of /ISAPI/System/deviceInfo?format=json this gives
        // "/ISAPI/System/deviceInfo?format=json\r\n", and apiData becomes "GET " plus that text.
        val apiData = session.getUrlWithParams() + "\r\n"

        // Only the method and URL of the local request are tunnelled here. Its body is not copied
        // into this form.
        val rawBody = FormBody.Builder()
            .add("deviceSerial", deviceSerial ?: "")
            .add("apiKey", "1")
            .add("apiData", session.method.toString() + " " + apiData)
        val requestBuilder1 = requestBuilder.post(rawBody.build())
        return requestBuilder1.build()
    }

}
