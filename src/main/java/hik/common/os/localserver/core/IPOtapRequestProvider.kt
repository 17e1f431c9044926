/*
 * Supplies IOTAPProtocol instances to IPOtapInterceptor as its factory function, building one
 * through OTAPClient per distinct device connection and reusing it on later calls.
 */
package hik.common.os.localserver.core

import hik.common.os.localserver.model.IPOtapDeviceModel
import hik.common.os.otapclient.OTAPClient
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.common.os.otapclient.request.IOTAPProtocol

class IPOtapRequestProvider : (IPOtapDeviceModel) -> IOTAPProtocol? {

    private val requestMap = HashMap<String, IOTAPProtocol>()

    private fun newOTAPRequestProtocol(deviceModel: IPOtapDeviceModel): IOTAPProtocol {
        val otapRequestParam = OTAPRequestParam(
            deviceModel.domain,
            deviceModel.port,
            deviceModel.userName,
            deviceModel.password,
            deviceModel.deviceSerial,
            deviceModel.otapMode,
            deviceModel.dataConvertType,
            deviceModel.useHttps
        )
        return OTAPClient.instance.getOTAPRequest(otapRequestParam)
    }

    override fun invoke(deviceModel: IPOtapDeviceModel): IOTAPProtocol? {
        val key =
            deviceModel.domain + deviceModel.port + deviceModel.userName + deviceModel.password + deviceModel.useHttps
        return requestMap[key] ?: run {
            val request = newOTAPRequestProtocol(deviceModel)
            requestMap[key] = request
            request
        }
    }
}
