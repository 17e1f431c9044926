/*
 * Forwards local HTTP requests whose osls_apprequesttype header is "4" to a device over OTAP.
 * process reads the device serial, strips local and browser headers from the session, and merges
 * in extra headers. It wraps the URL, method, headers and body into an OTAPHttpInput and sends it
 * through the protocol the factory returns for the app type and serial. A missing protocol, a
 * missing reply or an exception becomes an empty 403 JSON chunked response.
 */
package hik.common.os.localserver.core

import app.router.RouterFacade
import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import hik.common.os.localserver.arouter.AxAlarmServerService
import hik.common.os.otapclient.param.OTAPHttpInput
import hik.common.os.otapclient.request.IOTAPProtocol
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status

internal class OtapInterceptor(
        private val appType: String,
        private val headers: Map<String, String>?,
        private val iotapProtocol: (String, String) -> IOTAPProtocol?
) : Interceptor() {
    override fun shouldInterceptor(session: HttpSession): Boolean {
        return (session as HttpSessionImpl).headers["osls_apprequesttype"] == "4"
    }

    override fun process(session: HttpSession): Response {
        RouterFacade.getInstance()
        val provider = RouterFacade.findProvider(AxAlarmServerService::class.java) as AxAlarmServerService?
        session as HttpSessionImpl

        // The serial is read before validHeaders runs, because that call removes this header. A
        // missing serial throws here, outside the try, so no 403 is produced.
        val deviceSerial = checkNotNull(session.headers["osls_deviceserial"])

        // Later putAll calls overwrite earlier keys, so constructor headers override session
        // headers and the provider's headers override both.
        val mutableMap = mutableMapOf<String, String>()
        mutableMap.putAll(session.validHeaders())
        headers?.also { mutableMap.putAll(it) }
        provider?.also { mutableMap.putAll(it.headers) }
        val input = OTAPHttpInput(
            session.getUrlWithParams(),
            session.method.name,
            mutableMap,
            session.toOkHttpRequestBody()
        )

        val iotapRequest: IOTAPProtocol? = iotapProtocol.invoke(appType, deviceSerial)
        return try {
            iotapRequest?.sendOTAPRequest(input)?.asNanoResponse()
                ?: Response.newChunkedResponse(Status.lookup(403), MimeType.Json.toString(), null)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Response.newChunkedResponse(Status.lookup(403), MimeType.Json.toString(), null)
        }
    }

    /**
     * Mutates the session's own header map in place and returns that same map, so the removed
     * headers are also gone for any later reader of the session. Removal is case-sensitive, which
     * is why "referer" and "Referer" are both listed.
     */
    fun HttpSession.validHeaders(): MutableMap<String, String> {
        this as HttpSessionImpl

        headers.remove("referer")
        headers.remove("Referer")
        headers.remove("cookie")
        headers.remove("User-Agent")
        headers.remove("remote-addr")
        headers.remove("http-client-ip")
        headers.remove("connection")
        headers.remove("cache-control")
        headers.remove("accept-language")
        headers.remove("sec-fetch-mode")
        headers.remove("sec-fetch-site")
        headers.remove("x-forwarded-proto")
        headers.remove("host")

        headers.remove("osls_apprequesttype")
        headers.remove("osls_device_ip")
        headers.remove("osls_device_httpport")
        headers.remove("osls_device_username")
        headers.remove("osls_device_password")
        headers.remove("osls_deviceserial")
        return headers
    }
}
