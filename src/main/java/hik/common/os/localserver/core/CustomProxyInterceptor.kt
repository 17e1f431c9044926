/*
 * Forwards local requests whose osls_apprequesttype header is "0" to any URL named in the
 * CustomURL header. shouldInterceptor picks the session, and newRequest copies the method, body
 * and most headers onto an OkHttp request. process then runs that request synchronously and
 * converts the reply with asNanoResponse. The client lambda is called on every request, and any
 * failure is rethrown to the caller.
 */
package hik.common.os.localserver.core

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import okhttp3.OkHttpClient
import okhttp3.Request

import org.nanohttpd.protocols.http.response.Response

/**
 * 拦截器：自定义请求拦截（method/URL/header）
 */
class CustomProxyInterceptor(private val okHttpClient: () -> OkHttpClient) : Interceptor() {

    companion object {
        private const val CUSTOM_URL = "CustomURL"
    }

    override fun process(session: HttpSession): Response {
        try {
            val request = okHttpClient().newCall(newRequest(session)).execute()
            return request.asNanoResponse()
        } catch (e: Exception) {
            throw e
        }
    }

    override fun shouldInterceptor(session: HttpSession): Boolean {
        session as HttpSessionImpl
        return session.headers["osls_apprequesttype"] == "0"
    }

    /**
     * 自定义URL
     */
    private fun newRequest(session: HttpSession): Request {
        session as HttpSessionImpl
        val sessionHeaders = session.headers
        // The mixed-case name is checked before the lowercase one. If neither header is present,
        // checkNotNull throws IllegalStateException out of process.
        val customUrl = checkNotNull(sessionHeaders[CUSTOM_URL] ?: sessionHeaders["customurl"])
        val body = session.toOkHttpRequestBody()
        val requestBuilder = Request.Builder()
        requestBuilder.url(customUrl)
        // Routing markers, host, referer and cookie headers are dropped. The match is
        // case-sensitive, so a key spelled "Referer" or "Cookie" is still forwarded.
        val filter = hashSetOf("referer","cookie","COOKIE","osls_apprequesttype","CustomURL","customurl","host","Host")
        for ((key, value) in sessionHeaders) {
            if (filter.contains(key)){
                continue
            }
            // header() replaces any earlier value with the same name, so only the last duplicate
            // survives.
            requestBuilder.header(key,value)
        }
        // Added after the copy loop, so a Connection header copied from the session stays
        // alongside this one.
        requestBuilder.addHeader("Connection", "close")
        val requestBuilder1 = requestBuilder.method(session.method.name, body)
        return requestBuilder1.build()
    }

}
