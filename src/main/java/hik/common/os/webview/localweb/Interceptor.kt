/*
 * The base handler returns the subclass's response only when shouldInterceptor accepts the
 * session, and null otherwise. The constants name the request-type header and its values.
 */
package hik.common.os.webview.localweb

import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.util.IHandler

import org.nanohttpd.protocols.http.response.Response

internal abstract class Interceptor : IHandler<IHTTPSession, Response> {
    abstract fun shouldInterceptor(session: IHTTPSession): Boolean
    abstract fun process(session: IHTTPSession): Response
    final override fun handle(session: IHTTPSession): Response? {
        return if (shouldInterceptor(session)) process(session) else null
    }

    companion object {
        const val APP_REQUEST_TYPE = "AppRequestType"
        const val ISAPI = "2"
        const val SAAS = "1"
        const val CUSTOM = "3"
        const val MIME_TYPE_JSON = "application/json"
    }
}
