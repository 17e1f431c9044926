/*
 * Forwards requests marked by the osls_apprequesttype header to an OpenAPI server chosen per
 * device serial. shouldInterceptor picks the session; process builds the request from the
 * session's path, query, body and supplied headers, runs it synchronously on the supplied OkHttp
 * client and converts the reply with asNanoResponse.
 */
package hik.common.os.localserver.core

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import hik.common.os.localserver.model.OpenAPIInfo
import hik.common.os.localserver.utils.concatUrl

import okhttp3.OkHttpClient
import okhttp3.Request

import org.nanohttpd.protocols.http.response.Response

class OpenAPIInterceptor(
    private val openApiSupplier: (deviceSerial: String) -> OpenAPIInfo,
    private val okHttpClient: () -> OkHttpClient
) : Interceptor() {

    override fun shouldInterceptor(session: HttpSession): Boolean {
        // The header name is lowercase because the server stores request header names that way.
        val proxyRequestType = (session as HttpSessionImpl).headers["osls_apprequesttype"]

        return proxyRequestType == "5"
    }

    override fun process(session: HttpSession): Response {
        // execute() blocks the serving thread; network errors propagate out of process.
        val response = okHttpClient().newCall(newRequest(session)).execute()

        return response.asNanoResponse()
    }

    private fun newRequest(session: HttpSession): Request {
        val hostSession = (session as HttpSessionImpl)
        // A missing osls_deviceserial header throws IllegalStateException.
        val deviceSerial = checkNotNull(hostSession.headers["osls_deviceserial"])
        val openAPIInfo = openApiSupplier(deviceSerial)
        val requestUrl = concatUrl(openAPIInfo.serverUrl, session.getUrlWithParams())
        val requestBody = session.toOkHttpRequestBody()
        val method = hostSession.method

        val headers = openAPIInfo.headers.orEmpty()
        // accessToken and deviceSerial are put after the supplied headers, so they override
        // entries with the same names.
        val newHeaders = mutableMapOf<String, String>().apply {
            putAll(headers)
            put("accessToken", openAPIInfo.accessToken)
            put("deviceSerial", deviceSerial)
        }

        val build = Request.Builder().url(requestUrl).apply {
            newHeaders.forEach {
                header(it.key, it.value)
            }
            //增加关闭连接
            addHeader("Connection", "close")
        }.method(method.name, requestBody).build()

        return build
    }
}
