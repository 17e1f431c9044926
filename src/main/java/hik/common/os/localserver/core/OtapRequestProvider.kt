/*
 * Builds and caches OTAP protocol objects per device and credential, and is itself the (appType,
 * deviceSerial) factory function that OtapInterceptor takes. For appType "HC" it uses the fixed
 * hcServerOtapInfo; otherwise it asks infoProvider for the device's info. Each protocol comes from
 * OTAPClient and is reused for later calls with the same key.
 */
package hik.common.os.localserver.core

import hik.common.os.localserver.model.OblatixOtapInfo
import hik.common.os.localserver.model.HCServerOtapInfo
import hik.common.os.otapclient.OTAPClient
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.common.os.otapclient.request.IOTAPProtocol

internal class OtapRequestProvider(
    private val infoProvider: ((deviceSerial: String) -> OblatixOtapInfo?)? = null,
    private val hcServerOtapInfo: HCServerOtapInfo? = null
) : (String, String) -> IOTAPProtocol? {

    /**
     * Keys are the serial followed by the session or access token: serial "ABC" with token "t1"
     * gives "ABCt1". A changed token creates a new entry, and old entries stay in the map.
     */
    private val requestMap = HashMap<String, IOTAPProtocol>()

    /**
     * appType为HC时使用hcServerOtapInfo，否则使用infoProvider获取EzvizOtapInfo
     */
    override fun invoke(appType: String, deviceSerial: String): IOTAPProtocol? {
        if (appType == "HC") {
            // HC mode requires hcServerOtapInfo; without it this throws instead of returning null.
            val hcInfo = checkNotNull(hcServerOtapInfo)
            val key = "$deviceSerial${hcInfo.session}"
            return requestMap[key] ?: run {
                val p = newOTAPRequestProtocol(null, hcInfo, appType, deviceSerial)
                requestMap[key] = p
                p
            }
        }

        // Returns null when there is no infoProvider or it has no info for the device, and
        // OtapInterceptor turns that into a 403.
        val info = infoProvider?.invoke(deviceSerial) ?: return null
        val key = "$deviceSerial${info.accessToken}"
        return requestMap[key] ?: run {
            val p = newOTAPRequestProtocol(info, null, appType, deviceSerial)
            requestMap[key] = p
            p
        }
    }

    private fun newOTAPRequestProtocol(
        oblatixOtapInfo: OblatixOtapInfo?,
        hcServerOtapInfo: HCServerOtapInfo?,
        appType: String,
        deviceSerial: String
    ): IOTAPProtocol {

        // HC mode passes no access token; the other branch passes the token from OblatixOtapInfo.
        val paramEv = if (appType == "HC" && hcServerOtapInfo != null) {
            OTAPRequestParam(hcServerOtapInfo.serverUrl, deviceSerial, OTAPMode.HC_MODE, DataConvertType.OBLATIX_TYPE)
        } else {
            OTAPRequestParam(
                oblatixOtapInfo?.serverUrl ?: "",
                deviceSerial,
                oblatixOtapInfo?.accessToken ?: "",
                OTAPMode.OBLATIX_MODE,
                DataConvertType.OBLATIX_TYPE
            )
        }

        return OTAPClient.instance.getOTAPRequest(paramEv)
    }
}
