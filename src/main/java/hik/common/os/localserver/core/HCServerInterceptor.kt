/*
 * Forwards requests marked osls_apprequesttype "1" to the HC backend, with the local path and
 * query appended to HCServerInfo.serverUrl. Headers come first from HCServerInfo and then from the
 * AxAlarmServerService found in ServiceLocator, and each request ends with Connection: close. URLs
 * containing the v3 user-device ISAPI path are handled differently. Their incoming body is parsed
 * as JSON and re-sent as a form POST with deviceSerial, apiKey and apiData. All other requests
 * keep their own method and body and are labelled as JSON. process runs the request synchronously
 * and converts the reply with asNanoResponse.
 */
package hik.common.os.localserver.core

import com.google.gson.reflect.TypeToken

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import ezpm.service.ServiceLocator

import hik.common.os.localserver.arouter.AxAlarmServerService
import hik.common.os.localserver.model.HCServerInfo
import hik.common.os.localserver.utils.JsonUtils
import hik.common.os.localserver.utils.concatUrl

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.nanohttpd.protocols.http.request.Method
import org.nanohttpd.protocols.http.response.Response

/**
 * 拦截器：HC后台
 */
class HCServerInterceptor(
    private val okHttpClient: () -> OkHttpClient,
    private val hcServerInfo: () -> HCServerInfo
) : Interceptor() {

    override fun process(session: HttpSession): Response {
        try {
            val call = okHttpClient().newCall(newRequest(session))
            val response = call.execute()
            return response.asNanoResponse()
        } catch (e: Exception) {
            throw e
        }
    }

    override fun shouldInterceptor(session: HttpSession): Boolean {
        session as HttpSessionImpl
        return session.headers["osls_apprequesttype"] == "1"
    }

    private fun isHCV3Isapi(url: String): Boolean {
        // This is a plain substring test on the full joined URL, query string included.
        return url.contains("v3/userdevices/v1/isapi")
    }

    private fun newRequest(session: HttpSession): Request {
        // The service is looked up on every request. When it is not registered, the lookup returns
        // null and its headers are skipped.
        val serviceInfo =
            ServiceLocator.getService(AxAlarmServerService::class.java)

        val providerInfo = hcServerInfo()

        var url = providerInfo.serverUrl

        url = concatUrl(url, session.getUrlWithParams())

        val method: Method = (session as HttpSessionImpl).method

        val requestBuilder = Request.Builder()

        requestBuilder.url(url)

        val httpHeaders: MutableMap<String, String> =
            LinkedHashMap()

        val headerMap = providerInfo.headers ?: emptyMap()
        httpHeaders.putAll(headerMap)

        if (serviceInfo != null)
            // These are added after the config headers, so they override a config header with the
            // same exact key.
            httpHeaders.putAll(serviceInfo.headers)

        // For example, a URL of serverUrl + "/v3/userdevices/v1/isapi" gets the form type, and
        // "/api/devices" gets "application/json".
        if (isHCV3Isapi(url))
            httpHeaders["content-type"] = "application/x-www-form-urlencoded"
        else
            httpHeaders["content-type"] = "application/json"

        for ((key, value) in httpHeaders) {
            requestBuilder.header(key, value)
        }
        requestBuilder.addHeader("Connection", "close")

        if (isHCV3Isapi(url)) {
            val payload = session.getFormBodyData()
            val bodyParams: Map<String, Any> = JsonUtils.fromJson(
                payload,
                object :
                    TypeToken<Map<String, Any>>() {}.type
            )
            // A key missing from the JSON gives null, and null.toString() yields the text "null",
            // which is then sent as the field value.
            val deviceSerial = bodyParams["deviceSerial"].toString()
            val apiKey = bodyParams["apiKey"].toString()
            val apiData = bodyParams["apiData"].toString()

            val rawBody = FormBody.Builder()
                .add("deviceSerial", deviceSerial)
                .add("apiKey", apiKey)
                .add("apiData", apiData)
            // This is always a POST, whatever method the local request used.
            return requestBuilder.post(rawBody.build()).build()
        }
        // Here the local method is kept and the body is converted from the session as it stands.
        val requestBuilder1 = requestBuilder.method(method.name, session.toOkHttpRequestBody())
        return requestBuilder1.build()
    }

}
