/*
 * Forwards local HTTP requests tagged with the IP OTAP request type to a device over OTAP and
 * turns the result into a NanoHTTPD response. Device connection details come from custom osls_
 * request headers. The remaining headers are cleaned and merged with the constructor headers and
 * the alarm service's headers, then packed with the URL, method and body into an OTAPHttpInput.
 * The protocol object comes from the injected factory function. A null protocol or a thrown
 * exception yields an empty 403 JSON response, and one specific OTAP error code also adds lock and
 * retry details as localized error headers.
 */
package hik.common.os.localserver.core

import android.text.TextUtils

import app.router.RouterFacade
import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import hik.common.os.localserver.arouter.AxAlarmServerService
import hik.common.os.localserver.arouter.WebServerService
import hik.common.os.localserver.model.IPOtapDeviceModel
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPHttpInput
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.request.IOTAPProtocol

import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status

class IPOtapInterceptor(
    private val appType: String,
    private val headers: Map<String, String>?,
    private val iotapProtocol: (IPOtapDeviceModel) -> IOTAPProtocol?,
    private val server: WebServerService
) : Interceptor() {
    /**
     * Both `!!` reads throw when the ip or port header is absent, and process calls this before
     * its try block, so that exception reaches the caller instead of becoming a 403.
     */
    private fun getIpOtapDeviceInfo(headers: MutableMap<String, String>): IPOtapDeviceModel {
        val ip = headers["osls_device_ip"]!!
        val port = headers["osls_device_httpport"]!!
        // A digits-only port such as "80" becomes 80, while a value like "abc" falls back to 8000.
        val iport = if (TextUtils.isDigitsOnly(port)) {
            port.toInt()
        } else {
            8000
        }
        val username = headers["osls_device_username"] ?: ""
        val password = headers["osls_device_password"] ?: ""
        val sn = headers["osls_deviceserial"] ?: ""
        val useHttps = (headers["osls_use_https"] == "true")
        var digestCache = true
        headers["osls_digest_cache"]?.let {
            digestCache = (it == "true")
        }
        return IPOtapDeviceModel(
            ip,
            iport,
            username,
            password,
            sn,
            OTAPMode.ORIGINAL_MODE,
            DataConvertType.ORIGINAL_TYPE,
            useHttps
        )
    }

    override fun process(session: HttpSession): Response {
        RouterFacade.getInstance()
        val service =
            RouterFacade.findProvider(AxAlarmServerService::class.java) as AxAlarmServerService?

        val impl = session as HttpSessionImpl
        val serialNo = impl.headers["osls_deviceserial"]
        val extraHeaders = mutableMapOf<String, String>()
        // This must run before validHeaders below, because that call removes the osls_device_*
        // headers from the same session map this reads from.
        val ipOtapDeviceInfo = getIpOtapDeviceInfo(impl.headers)
        // putAll overwrites on equal keys, so the constructor headers override the request's own
        // headers, and the alarm service headers override both.
        extraHeaders.putAll(session.validHeaders())
        headers?.let {
            extraHeaders.putAll(it)
        }
        service?.headers?.let {
            extraHeaders.putAll(it)
        }

        val url = session.getUrlWithParams()
        val ota = OTAPHttpInput(
            url,
            impl.method.name,
            LinkedHashMap<String, String>(extraHeaders),
            session.toOkHttpRequestBody()
        )
        ota.isFromDevice = true
        val iotapProtocol = this.iotapProtocol.invoke(ipOtapDeviceInfo)
        try {
            // When the factory yields no protocol, the request is refused with a bodiless 403
            // rather than an exception.
            if (iotapProtocol == null) return Response.newChunkedResponse(
                Status.lookup(403),
                MimeType.Json.toString(),
                null
            )
            return iotapProtocol.sendOTAPRequest(ota).asNanoResponse()
        } catch (e: Exception) {
            e.printStackTrace()
            // Every exception gets this bare 403; only the OTAPException code checked below adds
            // the extra headers.
            val nanoResponse =
                Response.newChunkedResponse(Status.lookup(403), MimeType.Json.toString(), null)
            if (e is OTAPException) {
                if ("0x00200001" == e.errorCode) {
                    val data = e.data
                    var map: Map<String, Any>? = null
                    if (data is Map<*, *>) {
                        map = data as Map<String, Any>
                    }

                    var lockStatus: Any? = null
                    // -1 marks "not supplied". If retryTimes is missing or is the Int -1, the
                    // retryLoginTime entry is used instead; a non-Int value skips that fallback.
                    var retryTimes: Any? = -1
                    var resLockTime: Any? = null
                    var lockType: Any? = null
                    if (map?.containsKey("lockStatus") == true) {
                        lockStatus = map.get("lockStatus")
                    }
                    if (map?.containsKey("retryTimes") == true) {
                        retryTimes = map.get("retryTimes")
                    }
                    if (map?.containsKey("resLockTime") == true) {
                        resLockTime = map.get("resLockTime")
                    }
                    if (map?.containsKey("lockType") == true) {
                        lockType = map.get("lockType")
                    }
                    if (retryTimes is Int && retryTimes == -1) {
                        if (map?.containsKey("retryLoginTime") == true) {
                            retryTimes = map.get("retryLoginTime")
                        }
                    }
                    // unlockTime follows the same pattern, falling back to resLockTime when
                    // unlockTime is missing or is the Int -1.
                    var unlockTime: Any? = -1;
                    if (map?.containsKey("unlockTime") == true) {
                        unlockTime = map.get("unlockTime")
                    }
                    if (unlockTime is Int && unlockTime == -1) {
                        if (map?.containsKey("resLockTime") == true) {
                            unlockTime = map.get("resLockTime")
                        }
                    }
                    nanoResponse.addHeader("osls_errorcode", e.errorCode)

                    // A positive retry count, e.g. 3, fills the password-error string with 3. A
                    // count of 0 formats unlockTime, e.g. 60, through hpp_second_name and inserts
                    // that text into the lock message. Negative or non-Int counts leave only the
                    // osls_errorcode header.
                    if (retryTimes is Int && retryTimes > 0) {
                        nanoResponse.addHeader(
                            "osls_errorstring", server.getAssertString(
                                "hpp_hcnetsdk1_device_password_error_msg",
                                retryTimes
                            )
                        )
                    } else if (retryTimes is Int && retryTimes == 0) {
                        val args = arrayOf<Any>(
                            server.getAssertString(
                                "hpp_second_name", unlockTime.toString()
                            )
                        )
                        nanoResponse.addHeader(
                            "osls_errorstring", server.getAssertString(
                                "hpp_hcnetsdk1_device_lock_msg", *args
                            )
                        )
                    }
                }
            }
            return nanoResponse
        }
    }

    /**
     * Only sessions whose request-type header equals IP_OTAP are claimed.
     */
    override fun shouldInterceptor(session: HttpSession): Boolean {
        val impl = session as HttpSessionImpl
        return impl.headers["osls_apprequesttype"] == Interceptor.IP_OTAP
    }

    /**
     * This edits the session's own header map in place and returns that same map. The stripped
     * browser, proxy and osls_device_* credential headers are therefore not forwarded. Removal is
     * case-sensitive, which is why both "referer" and "Referer" are listed.
     */
    fun HttpSession.validHeaders(): Map<String, String> {
        val map = (this as HttpSessionImpl).headers
        map.remove("referer")
        map.remove("Referer")
        map.remove("cookie")
        map.remove("User-Agent")
        map.remove("remote-addr")
        map.remove("http-client-ip")
        map.remove("connection")
        map.remove("cache-control")
        map.remove("accept-language")
        map.remove("sec-fetch-mode")
        map.remove("sec-fetch-site")
        map.remove("x-forwarded-proto")
        map.remove("host")
        map.remove(Interceptor.APP_REQUEST_TYPE)
        map.remove("osls_device_ip")
        map.remove("osls_device_httpport")
        map.remove("osls_device_username")
        map.remove("osls_device_password")
        map.remove("osls_deviceserial")
        return map
    }
}
