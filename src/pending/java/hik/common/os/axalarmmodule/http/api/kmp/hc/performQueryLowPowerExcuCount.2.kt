package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp

/**
 * Queries the low power execution count of the device [deviceSerial].
 * */
suspend fun CoroutineScope.performQueryLowPowerExcuCount(deviceSerial: String) : LowPowerExcuCountResp  {

    return HcTeamApiService.run {
        // The context comes from the serial, and toResp maps the platform result to
        // LowPowerExcuCountResp.
        platformService.queryLowPowerExcuCount(getOtapContext(deviceSerial)).toResp()
    }
}
