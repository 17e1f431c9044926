/*
 * Performs one device request through an ISAPI request protocol cached per device and returns the
 * raw response body as a string. The secondary constructor packs a CommonServiceImpl, the url and
 * api path, an optional output XML, the device uid and an XML/JSON flag into fixed slots with kind
 * 1. invoke then receives an OblatixInfoBean that carries the area domain and the access token.
 * Under a lock, the protocol is found in or added to the service's pendingMap, and the request is
 * sent. The body is parsed as PTZResponse only to check its status, and any status other than 0 or
 * 1 is thrown as IsapiResponseException.
 */
package ezpm.callbacks

import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl
import hik.business.os.convergence.feature.flutter.service.DeviceWrapperException
import hik.business.os.convergence.feature.flutter.service.IsapiResponseException
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.common.os.isapiclient.error.ISAPIException
import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.isapiclient.util.XmlUtils
import java.nio.charset.StandardCharsets

class MultiModeCallback(
    val callbackType: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Boolean
) : (Any?) -> Any? {
    
    /**
     * The parameter order differs from the slot order: deviceUid is stored in arg5 and isXmlInput
     * in arg6, and invoke reads them back from those slots.
     */
    constructor(
        service: CommonServiceImpl,
        url: String,
        apiPath: String,
        outputXml: String?,
        isXmlInput: Boolean,
        deviceUid: String
    ) : this(1, service, url, apiPath, outputXml, deviceUid, isXmlInput)
    
    override fun invoke(obj: Any?): Any? {
        when (callbackType) {
            // kind 0 and the old default: Compose material3 BottomSheetScaffold and foundation CoreTextField own lambdas, merged here by R8; nothing in the program builds them. Kind 1 is the default now.
            else -> {
                val service = arg1 as CommonServiceImpl
                val url = arg2 as String
                val apiPath = arg3 as String
                val outputXml = arg4 as String?
                val isXmlInput = arg6
                val deviceUid = arg5 as String
                val bean = obj as OblatixInfoBean
                var apiDomain = bean.areaDomain
                // The fallback domain, like the token, is used only when no protocol is cached yet
                // for this uid. A cached protocol keeps the domain and token it was built with,
                // even if a later bean carries different ones.
                if (apiDomain == null) {
                    apiDomain = "https://open.platform.example"
                }
                val accessToken = bean.getDecodeAccessToken()
                var requestProtocol: ISAPIRequestProtocol
                // One request protocol is cached per device
                synchronized(service.pendingMap) {
                    val pendingMap = service.pendingMap
                    var cached = pendingMap.get(deviceUid)
                    // The lookup and put run under the map's lock, so two invocations for the same
                    // uid cannot both build a protocol.
                    if (cached == null) {
                        cached = Axiom2RetrofitClient2
                            .getInstance()
                            .getRequestProtocol(apiDomain, deviceUid, accessToken)
                        pendingMap.put(deviceUid, cached)
                    }
                    cached as ISAPIRequestProtocol
                    requestProtocol = cached
                }
                val map = HashMap<String, String>()
                val input = ISAPIHttpInput(url, apiPath, map, outputXml)
                // An ISAPIException is rethrown as DeviceWrapperException, keeping its error code
                // and its cause, and a null message becomes an empty string. Any other exception
                // propagates unchanged.
                val response = try {
                    requestProtocol.sendISAPIRequest(input)
                } catch (e: ISAPIException) {
                    val errorCode = e.errorCode
                    val message = e.message
                    throw DeviceWrapperException(
                        errorCode,
                        message ?: "",
                        e as Throwable
                    )
                } catch (e: Exception) {
                    throw e as Throwable
                }
                val bodyValue = response.body
                // A missing body is reported with the app's localized network-error string, which
                // needs App.sInstance to be set.
                if (bodyValue == null) {
                    throw Exception(
                        App.sInstance!!.getString(
                            R.string.kOSCVGNetworkException
                        )
                    )
                }
                val responseBody = bodyValue
                // Buffers the whole body, then reads from a copy of the buffer, so the response
                // source's own buffer is not drained.
                val source = responseBody.source()
                source.request(Long.MAX_VALUE)
                val bodyString = source.buffer.clone().readString(
                    StandardCharsets.UTF_8
                )
                // In XML mode a parse failure yields null, and the raw body is then returned. In
                // JSON mode a parse exception propagates, while Gson's null result for an empty
                // body also leads to returning the body.
                val responseBean = if (isXmlInput) {
                    try {
                        XmlUtils.formXml(bodyString, PTZResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    GsonUtils.GSON.fromJson(bodyString, PTZResponse::class.java)
                }
                // For example, statusCode 0 or 1 returns bodyString, while statusCode 4 throws
                // with the bean's errorCode, the bean converted to a map, and its statusString.
                return if (responseBean == null
                    || responseBean.statusCode == 1
                    || responseBean.statusCode == 0
                ) {
                    bodyString
                } else {
                    throw IsapiResponseException(
                        responseBean.errorCode,
                        GsonUtils.toMap(responseBean) as Map<String, Any>,
                        responseBean.statusString
                    )
                }
            }
        }
    }
}
