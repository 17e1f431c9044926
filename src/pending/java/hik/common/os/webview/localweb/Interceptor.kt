package hik.common.os.webview.localweb

import jo.c

import org.nanohttpd.protocols.http.response.Response

internal abstract class Interceptor : c<org.nanohttpd.protocols.http.c, Response> {
    abstract fun shouldInterceptor(session: org.nanohttpd.protocols.http.c): Boolean
    abstract fun process(session: org.nanohttpd.protocols.http.c): Response
    final override fun handle(session: org.nanohttpd.protocols.http.c): Response? {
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
