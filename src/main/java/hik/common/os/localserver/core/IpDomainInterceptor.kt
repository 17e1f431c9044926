/*
 * Forwards requests tagged with the IPDOMAIN request type to a device over ISAPI, using connection
 * details read from osls_ headers. The URL's MIME type decides between the XML and JSON send
 * calls, and either result is converted into a NanoHTTPD response. Any exception from sending
 * becomes a 403 built by processExceptionResponse, with error headers added from the exception.
 */
package hik.common.os.localserver.core

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.localserver.model.IPDomainDeviceInfo

import org.nanohttpd.protocols.http.response.Response

class IpDomainInterceptor(private val isapiRequestProtocol: (IPDomainDeviceInfo) -> ISAPIRequestProtocol) : Interceptor(),
    IsapiInterceptor {

    /**
     * Missing ip or port headers throw through `!!`. Credentials may be null, and the digest-cache
     * flag defaults to true unless the header is present and differs from "true".
     */
    private fun getIpDeviceInfo(headers: MutableMap<String, String>): IPDomainDeviceInfo {
        val ip = headers["osls_device_ip"]!!
        val port = headers["osls_device_httpport"]!!
        val userName = headers["osls_device_username"]
        val password = headers["osls_device_password"]
        val useHttps = headers["osls_use_https"] == "true"
        var isCache = true
        headers["osls_digest_cache"]?.let {
            isCache = it == "true"
        }
        return IPDomainDeviceInfo(ip, port, userName, password, useHttps, isCache)
    }

    private fun validHeader(headers: MutableMap<String, String>?, deviceInfo: IPDomainDeviceInfo) :MutableMap<String, String> ?{
        headers?.let {
            if(headers["host"] !=null){
                headers["host"] = deviceInfo.ip + ":" + deviceInfo.port
            }
        }
        return headers
    }

    override fun process(session: HttpSession): Response {
        val impl = session as HttpSessionImpl
        // Device info is read from the raw session headers before validHeaders filters them.
        val ipDeviceInfo = getIpDeviceInfo(impl.headers)
        val url = session.getUrlWithParams()
        val newUrl = getIsapiUrl(url, ipDeviceInfo.username)
        val input = ISAPIHttpInput(
            newUrl,
            impl.method.name,
            validHeader(session.validHeaders().toMutableMap(),ipDeviceInfo),
            session.toOkHttpRequestBody()
        )
        // The protocol is obtained outside the try block, so a failure in the factory propagates
        // instead of producing the 403 below.
        val protocol = isapiRequestProtocol.invoke(ipDeviceInfo)
        try {
            val mimeType = newUrl.requestMimeType()
            val isXmlConent = mimeType == MimeType.Xml
            return if (isXmlConent) {
                val isapiXmlRequest = protocol.sendISAPIXmlRequest(input)
                isapiXmlRequest.asNanoResponse()
            } else {
                val isapiJsonRequest = protocol.sendISAPIJsonRequest(input)
                isapiJsonRequest.asNanoResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val code = 403
            val response = processExceptionResponse(code, e.message, newUrl)
            return response.addErrorHeader(e)
        }
    }

    /**
     * Claims only sessions whose request-type header equals IPDOMAIN.
     */
    override fun shouldInterceptor(session: HttpSession): Boolean {
        val impl = session as HttpSessionImpl
        return impl.headers[Interceptor.APP_REQUEST_TYPE] == Interceptor.IPDOMAIN
    }
}
