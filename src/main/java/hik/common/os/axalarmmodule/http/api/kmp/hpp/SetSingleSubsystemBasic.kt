/*
 * Pushes a subsystem's basic settings to a device via the OTAP service, using the device's context
 * and the converted request.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.commonlogic.kmp.CommonResult

internal suspend fun HppApiService.setSingleSubsystemBasic(
    devId: String,
    subsystemId: String,
    req: SingleSubsystemBasicDTO
) {
    val result = otapService.setSingleSubsystemBasic(getOtapContext(devId), subsystemId, req.toDto())
    // A success result is dropped; an error is rethrown as an AlarmException with the same code
    // and data.
    when (result) {
        is CommonResult.Success -> result.data ?: Unit
        is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
    }
}
