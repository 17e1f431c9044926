/*
 * Builds and caches one ISAPI request object per distinct device connection setting. Repeated
 * calls for the same device reuse it until clear empties the cache.
 */
package hik.common.os.localserver.core

import android.text.TextUtils
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.localserver.model.IPDomainDeviceInfo

internal class  IsapiRequestProvider:(IPDomainDeviceInfo)->ISAPIRequestProtocol{

    private val requestMap = HashMap<String, ISAPIRequestProtocol>()
    private fun newISAPIRequestProtocol(deviceInfo: IPDomainDeviceInfo): ISAPIRequestProtocol {
        val port = deviceInfo.port
        // A port that is empty or has non-digits falls back to 80. For example, "8080" gives 8080
        // and "80a" gives 80.
        val i = if (port.isNotEmpty() && TextUtils.isDigitsOnly(port)) port.toInt() else 80
        val param = ISAPIRequestParam_IPDomain(
            deviceInfo.ip,
            i,
            deviceInfo.username,
            deviceInfo.password,
            deviceInfo.useHttps
        )
        param.setUseAuthCache(deviceInfo.useAuthCache)
        return ISAPIRequestFactory.getInstance().getISAPIRequest(param)
    }

    fun clear(){
        requestMap.clear()
    }
    override fun invoke(deviceInfo: IPDomainDeviceInfo): ISAPIRequestProtocol {
        // The key joins ip, port, credentials and both flags. Changing any of them, such as a new
        // password, builds a new request object instead of reusing the old one.
        val key = "${deviceInfo.ip}${deviceInfo.port}${deviceInfo.username}${deviceInfo.password}${deviceInfo.useHttps}${deviceInfo.useAuthCache}"
        return requestMap[key]?: let {
            val request = newISAPIRequestProtocol(deviceInfo)
            requestMap[key] = request
            return@let request
        }
    }

}
