/*
 * Asks the platform service for one device's low-power properties, using a context built from its
 * serial and the requests converted to DTOs. It then maps each returned item, in order, to a
 * shadow item.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toLowPowerMultiDevicePropReqDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toLowPowerPropShadowItem
import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp

suspend fun CoroutineScope.getOfflineMultiPropFromShadow(
    deviceSerial: String,
    list: List<HPPLowPowerMultiDevicePropReq>
): List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem> {
    val respDto = HcTeamApiService.platformService.queryLowPowerPropertyTask(
        HcTeamApiService.getOtapContext(deviceSerial),
        list.toLowPowerMultiDevicePropReqDtoList()
    )
    // A null response throws here, while an empty response gives an empty list.
    return respDto!!.map { item ->
        item.toLowPowerPropShadowItem()
    }
}
