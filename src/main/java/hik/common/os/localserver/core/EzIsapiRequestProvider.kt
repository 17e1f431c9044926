/*
 * Turns a device serial into an ISAPI passthrough request object. It looks up settings through the
 * injected function, builds the request with ISAPIRequestFactory, and caches it under the
 * settings' toString() so that later calls with equal settings reuse it. OblatixIsapiInterceptor
 * calls this provider once for each intercepted request. Entries are only ever added to the cache.
 */
package hik.common.os.localserver.core

import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.localserver.model.OblatixIsapiInfo

/**
 * Maps a device serial to a request object, or to null when none can be made.
 */
typealias ISAPIRequestProvider = (deviceSerial: String) -> ISAPIRequestProtocol?

class EzIsapiRequestProvider(
    /**
     * 从外部注入萤石请求配置信息@see [OblatixIsapiInfo]
     */
    private val infoProvider: (deviceSerial: String) -> OblatixIsapiInfo?
) : ISAPIRequestProvider {

    // 萤石透传请求的缓存，key为配置信息的toString()
    private val requestMap = HashMap<String, ISAPIRequestProtocol>()


    /**
     * 按配置信息缓存复用创建的请求
     */
    override fun invoke(deviceSerial: String): ISAPIRequestProtocol? {
        // With no settings for the serial it returns null and caches nothing.
        val info = infoProvider(deviceSerial) ?: return null
        // Two settings objects whose toString() text is equal share one cached request, even if
        // they are separate instances.
        val key = info.toString()
        return requestMap[key] ?: newISAPIRequestProtocol(info).also {
            requestMap[key] = it
        }
    }

    // The request is built from only the server URL, the device serial and the access token.
    private fun newISAPIRequestProtocol(info: OblatixIsapiInfo): ISAPIRequestProtocol {
        val sd =
            ISAPIRequestParam_Oblatix(info.serverUrl, info.deviceSerial, info.accessToken)
        return ISAPIRequestFactory.getInstance()
            .getISAPIRequest(sd)
    }

}
