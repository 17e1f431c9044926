/*
 * Forwards requests marked as cloud calls to a remote host. It rebuilds each NanoHTTPD request as
 * an OkHttp request against the base URL: the path and query are kept, and headers are copied
 * except for an excluded set. The call is run synchronously and its reply is mapped back. The base
 * URL and the client are read through lambdas on each request, so later changes take effect.
 */
package hik.common.os.webview.localweb

import android.net.Uri
import hik.common.os.webview.utils.UrlHelper
import hik.common.os.webview.utils.WLog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.protocols.http.response.Response

/**
 * 云请求拦截器, 继承于拦截器基类
 */
internal class SaasInterceptor(private val baseUrl: () -> String,private val okHttpClient: () -> OkHttpClient) : Interceptor() {

    /**
     * 创建新请求
     */
    private fun newRequest(session: IHTTPSession): Request {
        val baseUrl = this.baseUrl()
        val urlWithParams = session.getUrlWithParams()
        // The local path and query are appended to the remote base by UrlHelper.concatUrl.
        val url = UrlHelper.concatUrl(baseUrl,urlWithParams)
        val toOkHttpRequestBody = session.toOkHttpRequestBody()
        val requestMethod = session.method
        val requestHeaders = session.headers
        val request = Request.Builder()
            .url(url)
        val exclude = hashSetOf(
            "referer", "cookie", "remote-addr",
            "http-client-ip", "connection", "cache-control",
            "accept-language", "sec-fetch-mode", "sec-fetch-site",
            "accept-encoding", "Accept-Encoding", "AppRequestType"
        )
        requestHeaders.forEach {
            if (exclude.contains(it.key)) {
                return@forEach
            }
            if (it.key == "host") {
                // The host header is replaced with the host of the current base URL, so the remote
                // server sees its own name.
                request.header(it.key, Uri.parse(this.baseUrl()).host)
            } else {
                request.header(it.key, it.value)
            }

        }
        // Forces Connection: close on every forwarded request, overriding nothing, because the
        // incoming connection header is excluded.
        request.addHeader("Connection", "close")
        // OkHttp rejects POST or PUT with a null body, so a failed body read makes this throw.
        return request.method(
            requestMethod.name,
            toOkHttpRequestBody
        )
            .build()
    }

    /**
     * @param session 请求
     * @return Response 执行新请求
     */
    override fun process(session: IHTTPSession): Response {
        WLog.d("SaasInterceptor  ${session.uri}")
        // Blocks the server thread until the remote call completes, and I/O errors propagate.
        val resp: okhttp3.Response = okHttpClient().newCall(newRequest(session)).execute()
        return resp.asNanoResponse()
    }

    /**
     *  只处理AppRequestType = 1 的请求
     */
    override fun shouldInterceptor(session: IHTTPSession): Boolean {
        // Only requests whose apprequesttype header is exactly "1" are forwarded.
        return session.headers["apprequesttype"] == "1"
    }
}
