/*
 * Defines the base handler shape for the local server. handle runs a subclass's process only when
 * its shouldInterceptor accepts the session, and returns null otherwise. The constants are the
 * values of the osls_apprequesttype header that subclasses match on, plus the header name and two
 * MIME strings.
 */
package hik.common.os.localserver.core

import org.nanohttpd.util.IHandler
import ezpm.server.HttpSession

import org.nanohttpd.protocols.http.response.Response

abstract class Interceptor : IHandler<HttpSession, Response> {

    companion object {
        const val PROXY: String = "0"
        const val SAAS: String = "1"
        const val IPDOMAIN: String = "2"
        const val OBLATIX_ISAPI: String = "3"
        const val OBLATIX_OTAP: String = "4"
        const val OPEN_API: String = "5"
        const val IP_OTAP: String = "6"
        const val APP_REQUEST_TYPE = "osls_apprequesttype"
        const val MIME_TYPE_JSON = "application/json"
        const val MIME_TYPE_XML = "application/xml"
    }

    /**
     * Because handle is final, a subclass cannot skip the shouldInterceptor check.
     */
    final override fun handle(session: HttpSession): Response? {
        return if (shouldInterceptor(session)) {
            process(session)
        } else {
            null
        }
    }

    abstract fun shouldInterceptor(session: HttpSession): Boolean

    abstract fun process(session: HttpSession): Response
}
