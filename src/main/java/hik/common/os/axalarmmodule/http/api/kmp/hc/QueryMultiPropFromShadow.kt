/*
 * Reads several properties of one device from the shadow through the OTAP service and returns them
 * grouped in a map of shadow items. The call's result is unwrapped: success data is converted, and
 * a failure is rethrown as an AlarmException.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toMultiDevicePropReqDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toShadowPropMap
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel

suspend fun CoroutineScope.queryMultiPropFromShadow(
    deviceSerial: String,
    req: MultiPropShadowReq
): Map<String, List<MultiPropShadowResp.PropShadowItem>> {
    return when (val resp = HcTeamApiService.otapService.getMultiPropFromShadow(
        HcTeamApiService.getOtapContext(deviceSerial),
        (req.multiDevicePropReqList ?: emptyList()).toMultiDevicePropReqDtoList()
    )) {
        is CommonResult.Success -> {
            // A success with null data throws IllegalStateException through error().
            val data = resp.data ?: error("Expected MultiPropRespModel but data was null")
            (data as MultiPropRespModel).toShadowPropMap()
        }
        is CommonResult.Error -> {
            throw AlarmException(resp.exception.code, resp.exception.data)
        }
    }
}
