/*
 * Fetches several device properties from the shadow in one call and regroups them into a map of
 * item lists keyed by string. An error result becomes an AlarmException, and success data is
 * reshaped by toShadowPropMap.
 */
package hik.common.os.axalarmmodule.http.req.ys

import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toMultiDevicePropReqDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toShadowPropMap
import kotlinx.coroutines.CoroutineScope

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.commonlogic.kmp.CommonResult

suspend fun CoroutineScope.multiPropShadowObservable(
    deviceSerial: String,
    req: MultiPropShadowReq
): Map<String, List<MultiPropShadowResp.PropShadowItem>> {
    // A null multiDevicePropReqList is sent as an empty list. A Success result with null data
    // throws IllegalStateException through checkNotNull.
    return when (val it =
        HppApiService.otapService.getMultiPropFromShadow(
            HppApiService.getOtapContext(deviceSerial),
            (req.multiDevicePropReqList ?: listOf()).toMultiDevicePropReqDtoList()
        )) {
        is CommonResult.Error -> throw AlarmException(it.exception.code, it.exception.data)
        is CommonResult.Success -> checkNotNull(it.data) {
            "Expected MultiPropRespModel but data was null"
        }.toShadowPropMap()
    }
}
