/*
 * Reads a device's low-power execution count from the HPP service as a LowPowerExcuCountResp.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp

@Throws(AlarmException::class)
suspend fun queryLowPowerExcuCount(deviceSerial: String): LowPowerExcuCountResp {
    // A null service reply throws NullPointerException here.
    return HppApiService.hppService.queryLowPowerExcuCount(context = HppApiService.getOtapContext(deviceSerial))!!.toResp()
}
