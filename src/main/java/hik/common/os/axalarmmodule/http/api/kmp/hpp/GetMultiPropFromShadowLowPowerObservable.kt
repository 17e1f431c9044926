/*
 * Queries low-power properties for several devices under one host in a single HPP call and maps
 * each returned entry to a shadow item.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp

/**
 * 批量查询低功耗设备情况
 */
internal suspend fun getMultiPropFromShadowLowPowerObservable(
    deviceSerial: String,
    listLowPowerMultiDevicePropReq: List<HPPLowPowerMultiDevicePropReq>?
): List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem> {
    val service = HppApiService.hppService
    val context = HppApiService.getOtapContext(deviceSerial)
    // A null request list or a null response both end in NullPointerException, since each is
    // forced non-null.
    val result = service.queryLowPowerPropertyTask(
        context = context,
        req = listLowPowerMultiDevicePropReq!!.toLowPowerMultiDevicePropReqDtoList()
    )
    return result!!.map { it.toLowPowerPropShadowItem() }
}
