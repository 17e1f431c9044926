/*
 * Sends an automatic upgrade configuration for a device to the OTAP service after converting it
 * with toDto().
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.commonlogic.kmp.CommonResult

@Throws(AlarmException::class)
suspend fun setAutoUpgradeCfg(devId: String, req: CommonUpgradeCfgDTO) {
    val result = HppApiService.otapService.setAutoUpgradeCfg(HppApiService.getOtapContext(devId), req.toDto())
    // Success completes normally whether or not data is null; only an Error surfaces, as
    // AlarmException with the service's code and data.
    return when (result) {
        is CommonResult.Success -> result.data ?: Unit
        is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
    }
}
