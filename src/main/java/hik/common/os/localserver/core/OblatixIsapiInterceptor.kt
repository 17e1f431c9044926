/*
 * Handles requests marked osls_apprequesttype "3" by sending them through the passthrough ISAPI
 * client for the serial in osls_deviceserial. It uses the XML call when the URL's MIME type is XML
 * and the JSON call otherwise, and converts the reply to a NanoHTTPD response. Unlike the other
 * interceptors, it turns failures during the send into a 403 response instead of rethrowing them.
 * HCIsapiInterceptor accepts the same marker value "3".
 */
package hik.common.os.localserver.core

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import hik.common.os.isapiclient.param.ISAPIHttpInput

import org.nanohttpd.protocols.http.response.Response

/**
 * 拦截器：萤石透传
 */
class OblatixIsapiInterceptor(private val isapiRequestProtocol: ISAPIRequestProvider):
    Interceptor(), IsapiInterceptor {

    override fun process(session: HttpSession): Response {
        val url = session.getUrlWithParams()
        val ezIsapiUrl = getIsapiUrl(url)
        session as HttpSessionImpl
        // This runs before the try, so a missing serial header throws IllegalStateException rather
        // than producing a 403.
        val deviceSerial = checkNotNull(session.headers["osls_deviceserial"])
        val headers = session.isapiValidHeaders()
        val input = ISAPIHttpInput(ezIsapiUrl,session.method.name,headers,session.toOkHttpRequestBody())
        val request = isapiRequestProtocol(deviceSerial)
        try {
            if (request == null) {
                // A null request means no passthrough settings exist for the serial, and the
                // caller gets 403 with an empty message.
                return processExceptionResponse(403,"",ezIsapiUrl)
            }
            return when (ezIsapiUrl.requestMimeType()) {
                MimeType.Xml -> request.sendISAPIXmlRequest(input).asNanoResponse()
                else -> request.sendISAPIJsonRequest(input).asNanoResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while sending becomes a 403 that carries the exception message and the
            // ISAPI URL.
            return processExceptionResponse(403,e.message,ezIsapiUrl)
        }
    }

    override fun shouldInterceptor(session: HttpSession): Boolean {
        session as HttpSessionImpl
        return session.headers["osls_apprequesttype"] == "3"
    }

}
