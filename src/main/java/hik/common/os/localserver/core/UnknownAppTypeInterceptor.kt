/*
 * Answers any request that carries an osls_apprequesttype header, whatever its value, with an
 * empty 404 HTML response.
 */
package hik.common.os.localserver.core

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status

/**
 * 拦截掉握有app_type的未找到
 */
internal class UnknownAppTypeInterceptor : Interceptor() {
    /**
     * Also matches "1" and "4", so those only reach the Saas and Otap interceptors if they are
     * consulted first.
     */
    override fun shouldInterceptor(session: HttpSession): Boolean {
        return (session as HttpSessionImpl).headers["osls_apprequesttype"] != null
    }

    override fun process(session: HttpSession): Response {
        return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/html", "")
    }

}
