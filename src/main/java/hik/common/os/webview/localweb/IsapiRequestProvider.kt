/*
 * Keeps one ISAPIRequestProtocol per device info in a HashMap and creates it on first use. Equal
 * info objects share an entry, and clear drops every cached protocol.
 */
package hik.common.os.webview.localweb

import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.webview.localweb.model.IPDomainDeviceInfo

import kotlin.jvm.functions.Function1

internal class IsapiRequestProvider : Function1<IPDomainDeviceInfo, ISAPIRequestProtocol> {
    private val requestMap = HashMap<IPDomainDeviceInfo, ISAPIRequestProtocol>()
    private fun newISAPIRequestProtocol(info: IPDomainDeviceInfo): ISAPIRequestProtocol {
        TODO()
    }

    override fun invoke(info: IPDomainDeviceInfo): ISAPIRequestProtocol {
        return requestMap[info] ?: run {
            val request = newISAPIRequestProtocol(info)
            requestMap[info] = request
            return request
        }
    }

    fun clear() {
        requestMap.clear()
    }
}
