/*
 * Proxies local HTTP requests whose osls_apprequesttype header is "1" to a remote base URL.
 * newRequest rebuilds the session as an OkHttp request with its body and a filtered copy of its
 * headers. process executes that request synchronously through Firebase Performance's OkHttp
 * wrapper and converts the reply to a NanoHTTPD response.
 */
package hik.common.os.localserver.core

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import hik.common.os.commonlogic.CDNHelper
import hik.common.os.localserver.LocalServerSettings
import hik.common.os.localserver.utils.concatUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.nanohttpd.protocols.http.response.Response

internal class SaasInterceptor(
        private val baseUrl: () -> String,
        private val okHttpClient: () -> OkHttpClient
) : Interceptor() {
    override fun shouldInterceptor(session: HttpSession): Boolean {
        return (session as HttpSessionImpl).headers["osls_apprequesttype"] == "1"
    }

    override fun process(session: HttpSession): Response {
        return FirebasePerfOkHttpClient.execute(okHttpClient().newCall(session.newRequest())).asNanoResponse()
    }

    private fun HttpSession.newRequest(): Request {
        // baseUrl is a function read on every request, so a changed base URL takes effect on the
        // next call. The request path and query are appended to it.
        val url = CDNHelper.convertAddress(concatUrl(baseUrl(), getUrlWithParams()))

        val requestBody = this.toOkHttpRequestBody()

        this as HttpSessionImpl
        val httpMethod = this.method
        val map = this.headers
        val builder = Request.Builder().url(url)
        // Matching is exact-case: both "cookie" and "COOKIE" are listed, and other spellings pass
        // through.
        val invalidHeaderKey = hashSetOf<String>("referer", "host", "cookie", "COOKIE", "osls_apprequesttype")
        if (LocalServerSettings.ignoreDigestAuth) {
            invalidHeaderKey.add("origin")
        }
        for ((key, value) in map) {
            if (invalidHeaderKey.contains(key)) continue
            if (key == "host") {
                val host = Uri.parse(baseUrl()).host.orEmpty()
                builder.header(key, host)
            } else {
                builder.header(key, value)
            }
        }
        // addHeader appends, so this is sent even when the session supplied its own Connection
        // value.
        builder.addHeader("Connection", "close")
        return builder.method(httpMethod.name, requestBody).build()
    }
}
