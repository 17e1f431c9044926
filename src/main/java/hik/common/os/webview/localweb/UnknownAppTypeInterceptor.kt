/*
 * Answers with an empty 404 any request that carries an AppRequestType header.
 */
package hik.common.os.webview.localweb

import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status

/**
 * 未知请求类型拦截器
 */
internal class UnknownAppTypeInterceptor : Interceptor() {
    override fun process(session: IHTTPSession): Response =
        Response.newFixedLengthResponse(Status.NOT_FOUND, "text/html", "")

    /**
     * Only the presence of the header matters, not its value.
     */
    override fun shouldInterceptor(session: IHTTPSession): Boolean =
        session.headers["AppRequestType"] != null

}
