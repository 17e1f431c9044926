/*
 * Forwards requests tagged with the custom request type to the URL in their CustomURL header,
 * using an OkHttp client fetched from the supplied function on every call. The response is run
 * synchronously and converted back for NanoHTTPD.
 */
package hik.common.os.webview.localweb


import okhttp3.OkHttpClient
import okhttp3.Request

import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.protocols.http.response.Response

internal class CustomInterceptor(private val okHttpClient: Function0<OkHttpClient>) : Interceptor() {

    override fun shouldInterceptor(session: IHTTPSession): Boolean {
        return session.headers[APP_REQUEST_TYPE.lowercase()] == CUSTOM
    }

    override fun process(session: IHTTPSession): Response {
        val call = okHttpClient.invoke().newCall(session.newRequest())
        return call.execute().asNanoResponse()
    }

    private fun IHTTPSession.newRequest(): Request {
        val headers = this.headers
        val requestUrl = headers[CUSTOM_URL.lowercase()] ?: error("Required value was null.")
        val body = this.toOkHttpRequestBody()
        val method = this.method

        val builder = Request.Builder().url(requestUrl)
        // Matching is case-sensitive, so some names appear in two spellings; every other header,
        // including CustomURL itself, is copied.
        val invalidHeaders = hashSetOf(
            "referer", "cookie", "remote-addr", "http-client-ip",
            "connection", "cache-control", "accept-language",
            "sec-fetch-mode", "sec-fetch-site",  // 去除无用的请求头
            "accept-encoding", "Accept-Encoding",
            APP_REQUEST_TYPE, "Host", "host"
        )
        headers.forEach { (key, value) ->
            if (invalidHeaders.contains(key)) return@forEach
            builder.header(key, value)
        }
        // Closes the upstream connection after this single exchange.
        builder.addHeader("Connection", "close")
        return builder.method(method.name, body).build()
    }

    companion object {
        private const val CUSTOM_URL = "CustomURL"
    }
}
