/*
 * Helpers for turning a local HTTP session into a device ISAPI request: getIsapiUrl normalizes the
 * target path, the two header filters strip browser and osls_ headers, and
 * processExceptionResponse builds the error reply. The filters edit the session's own header map,
 * so osls_ values must be read before either is called.
 */
package hik.common.os.localserver.core

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import java.io.ByteArrayInputStream
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status

internal interface IsapiInterceptor {

    /**
     * Keys of osls_ request headers. Both filters below remove the device keys, except
     * DEVICE_SERIAL, which only validHeaders removes.
     */
    companion object {
        const val DEVICE_IP = "osls_device_ip"
        const val DEVICE_HTTP_PORT = "osls_device_httpport"
        const val DEVICE_USERNAME = "osls_device_username"
        const val DEVICE_PASSWORD = "osls_device_password"
        const val DEVICE_SERIAL = "osls_deviceserial"

        const val ERROR_CODE = "osls_errorcode"
        const val ERROR_STRING = "osls_errorstring"

        const val USE_HTTPS = "osls_use_https"
        const val USE_AUTH_CACHE = "osls_digest_cache"
    }

    // Cuts everything before "ISAPI" and adds a username to the security capabilities request
    fun getIsapiUrl(requestUrl: String, username: String? = null): String {
        // Empty input is returned as is, so no username is appended to it.
        if(requestUrl.isEmpty()){
            return requestUrl
        }
        var engineApi = requestUrl
        // Only paths that already begin with ISAPI are rebuilt, from the text between the first
        // and second ISAPI. For example, ISAPI/System/deviceInfo splits into an empty head and
        // /System/deviceInfo, and comes back unchanged.
        if(requestUrl.startsWith("ISAPI")){
            val temp = requestUrl.split("ISAPI")
            if(temp.size>1){
                engineApi = "ISAPI${temp[1]}"
            }
        }
        // A capabilities request gets a username query unless the exact text ?username=admin is
        // already present. With a null username, ISAPI/Security/capabilities becomes
        // ISAPI/Security/capabilities?username=admin.
        if( engineApi.startsWith("ISAPI/Security/capabilities") and !(engineApi.contains("?username=admin"))){
            var user = username
            if(user.isNullOrEmpty()){
                user = "admin"
            }
            engineApi += "?username=$user"
        }
        return engineApi
    }

    /**
     * Casts to HttpSessionImpl, so any other HttpSession type throws ClassCastException. Keys are
     * removed from the session's map itself, and that same map is returned. Host is kept but the
     * device serial is dropped.
     */
    fun HttpSession.validHeaders(): MutableMap<String, String> {
        (this as HttpSessionImpl).headers.run {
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
            remove("sec-fetch-site")
            remove("authorization")

            remove("osls_apprequesttype")
            remove(DEVICE_IP)
            remove(DEVICE_HTTP_PORT)
            remove(DEVICE_USERNAME)
            remove(DEVICE_PASSWORD)
            remove(DEVICE_SERIAL)

            return this
        }
    }

    /**
     * Filters in place like validHeaders, but keeps DEVICE_SERIAL and also drops host in both
     * spellings.
     */
    fun HttpSession.isapiValidHeaders(): MutableMap<String, String> {
        (this as HttpSessionImpl).headers.run {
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
            remove("sec-fetch-site")
            remove("authorization")

            remove("osls_apprequesttype")
            remove(DEVICE_IP)
            remove(DEVICE_HTTP_PORT)
            remove(DEVICE_USERNAME)
            remove(DEVICE_PASSWORD)

            remove("host")
            remove("Host")

            return this
        }
    }

    fun processExceptionResponse(code: Int,
                                 msg: String?,
                                 requestApi: String): Response {

        // Codes outside the HTTP range fall back to 403. A code in range with no Status entry,
        // where lookup returns null, also ends as FORBIDDEN below.
        val responseCode = if(code in 100..599){
            code
        } else {
            403
        }

        val requestUrl = "/$requestApi"
        val contentType = requestApi.requestMimeType()
        // The body is XML when the path's MIME type is MimeType.Xml and JSON otherwise. Both
        // report statusCode 4 networkError whatever the HTTP code.
        val body: String = when(contentType) {
            MimeType.Xml -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n            <ResponseStatus version=\"2.0\" xmlns=\"http://www.vendor.example/ver20/XMLSchema\">\n            <requestURL>" +
                requestUrl +
                "</requestURL>\n            <statusCode>4</statusCode>\n            <statusString>networkError</statusString>\n            <subStatusCode>networkError</subStatusCode>\n            </ResponseStatus>"

            else -> "{\"requestURL\":\"" +
                requestUrl +
                "\",\"statusCode\":4,\"statusString\":\"networkError\",\"subStatusCode\":\"networkError\"}"
        }
        val status = Status.lookup(responseCode)
        return Response.newChunkedResponse(status ?: Status.FORBIDDEN,
            contentType.toString(), ByteArrayInputStream(body.toByteArray()))
    }

}
