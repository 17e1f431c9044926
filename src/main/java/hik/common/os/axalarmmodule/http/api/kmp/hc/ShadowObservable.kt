/*
 * Reads several properties from device shadows through the OTAP service and returns them as a map
 * of shadow item lists. A success result is converted to that map; an error result is thrown as an
 * AlarmException.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toMultiDevicePropReqDtoList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toShadowPropMap
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel

/**
 * 从设备影子获取多个属性 kmp 版
 *
 * @param deviceSerial 设备序列号，用于获取对应设备的 OTAP 上下文
 * @return 影子属性映射
 */
suspend fun shadowObservable(
    deviceSerial: String,
    req: MultiPropShadowReq,
    mode: MultiAttributeMode,
): Map<String, List<MultiPropShadowResp.PropShadowItem>> {
    // A null request list is sent as an empty list, and the mode is passed through unchanged.
    return when (val result = HcApiService.otapService.getMultiPropFromShadow(
        HcApiService.getOtapContext(deviceSerial),
        (req.multiDevicePropReqList ?: emptyList()).toMultiDevicePropReqDtoList(),
        mode
    )) {
        is CommonResult.Success -> {
            // A success with null data throws IllegalStateException; non-null data is cast to
            // MultiPropRespModel, so any other type throws ClassCastException.
            val data = result.data
                ?: throw IllegalStateException("Expected MultiPropRespModel but data was null")
            (data as MultiPropRespModel).toShadowPropMap()
        }
        is CommonResult.Error -> {
            // The error's code and data are copied into the thrown AlarmException.
            throw AlarmException(result.exception.code, result.exception.data)
        }
    }
}
