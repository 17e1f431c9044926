/*
 * Fetches one device's low-power properties through the platform service, using a context built
 * from its serial, and converts each returned item to a shadow item.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toLowPowerMultiDevicePropReqDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toLowPowerPropShadowItem
import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp

suspend fun CoroutineScope.queryLowPowerPropFromShadow(
    deviceSerial: String,
    batch: List<HPPLowPowerMultiDevicePropReq>?
): List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem> {
    val respDto = HcTeamApiService.platformService.queryLowPowerPropertyTask(
        HcTeamApiService.getOtapContext(deviceSerial),
        batch!!.toLowPowerMultiDevicePropReqDtoList()
    )

    return respDto!!.map { item ->
        item.toLowPowerPropShadowItem()
    }
}
