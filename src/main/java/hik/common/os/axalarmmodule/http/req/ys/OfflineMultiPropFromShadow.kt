/*
 * Queries properties of low-power devices under a parent device's context and converts each
 * returned entry to a LowPowerPropShadowItem.
 */
package hik.common.os.axalarmmodule.http.req.ys

import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toLowPowerMultiDevicePropReqDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toLowPowerPropShadowItem
import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp

suspend fun CoroutineScope.offlineMultiPropFromShadow(
    deviceSerial: String,
    list: List<HPPLowPowerMultiDevicePropReq>
): List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem> {

    // The !! makes a null response throw NullPointerException, while an empty response yields an
    // empty list.
    return HppApiService.hppService.queryLowPowerPropertyTask(
        HppApiService.getOtapContext(deviceSerial),
        list.toLowPowerMultiDevicePropReqDtoList()
    )!!.map {
        it.toLowPowerPropShadowItem()
    }
}
