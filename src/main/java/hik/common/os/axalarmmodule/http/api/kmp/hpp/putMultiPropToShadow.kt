/*
 * Sends a batch of property set requests for one device to the device shadow through the OTAP
 * service and returns the shadow response from the CommonResult.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel

suspend fun putMultiPropToShadow(deviceSerial: String, propReqDtoList: List<MultiPropSetReqModel>): MultiPropSetShadowRespModel {
    val result = HppApiService.otapService.putMultiPropToShadow(HppApiService.getOtapContext(deviceSerial),propReqDtoList)
    // A Success with null data throws IllegalStateException via error(); an Error is rethrown as
    // AlarmException with the service's code and data.
    return when (result) {
            is CommonResult.Success -> result.data ?: error("Expected MultiPropSetShadowRespModel but data was null")
            is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
    }
}
