/*
 * Proxies ISAPI-tagged requests to a device whose IP, port and credentials travel in request
 * headers. It builds an http URL from the IP, the port and the session path, and strips browser
 * and device headers. It then sends the request through the ISAPIRequestProtocol obtained for that
 * device info and converts the reply to a NanoHTTPD response.
 */
package hik.common.os.webview.localweb

import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.webview.localweb.model.IPDomainDeviceInfo


import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.protocols.http.response.Response

internal class IsapiInterceptor(
    private val isapiRequestProtocol: Function1<IPDomainDeviceInfo, ISAPIRequestProtocol>
) : Interceptor() {

    override fun shouldInterceptor(session: IHTTPSession): Boolean {
        // Unlike CustomInterceptor, this looks the header up with its original casing.
        return session.headers[APP_REQUEST_TYPE] == ISAPI
    }

    override fun process(session: IHTTPSession): Response {
        val headers = session.headers

        val ipDeviceInfo = headers.getIpDeviceInfo()
        val url = "http://${ipDeviceInfo.ip}:${ipDeviceInfo.port}/${session.getUrlWithParams()}"
        val input = ISAPIHttpInput(
            url,
            session.method.name,
            session.headers.removeInvalidHeader(),
            session.toOkHttpRequestBody()
        )
        return isapiRequestProtocol
            .invoke(ipDeviceInfo)
            .sendISAPIRequest(input)
            .asNanoResponse()
    }

    private fun Map<String, String>.getIpDeviceInfo(): IPDomainDeviceInfo {
        // The IP and port are required and throw IllegalStateException when absent; the username
        // and password may be null.
        val ip = this[DEVICE_IP] ?: error("Required value was null.")
        val port = this[DEVICE_HTTP_PORT] ?: error("Required value was null.")
        val userName = this[DEVICE_USERNAME]
        val password = this[DEVICE_PASSWORD]
        return IPDomainDeviceInfo(ip, port, userName, password)
    }

    /**
     * Edits the session's own header map in place, removing both the Device_ constants and their
     * lowercase underscore forms so the credentials are not forwarded as headers. It returns the
     * same map, and null stays null.
     */
    private fun MutableMap<String, String>?.removeInvalidHeader(): MutableMap<String, String>? {
        this?.run {
            remove("referer")
            remove("Referer")
            remove("cookie")
            remove("User-Agent")
            remove("remote-addr")
            remove("http-client-ip")
            remove("connection")
            remove("cache-control")
            remove("accept-language")
            remove("sec-fetch-mode")
            remove("sec-fetch-site")  // 去除无用的请求头

            remove(DEVICE_IP)
            remove("device_ip")
            remove(DEVICE_HTTP_PORT)
            remove("device_httpport")
            remove(DEVICE_USERNAME)
            remove("device_username")
            remove(DEVICE_PASSWORD)
            remove("device_password")
        }
        return this
    }

    companion object {
        private const val DEVICE_IP = "Device_IP"
        private const val DEVICE_USERNAME = "Device_Username"
        private const val DEVICE_PASSWORD = "Device_Password"
        private const val DEVICE_HTTP_PORT = "Device_HTTPPort"
    }
}
