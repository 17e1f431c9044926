/*
 * Queries a device's low-power execution count and maps the platform result with toResp. The
 * internal route sends the bare serial; the scope route wraps it in an OTAP context.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp
import kotlinx.coroutines.CoroutineScope

internal suspend fun performQueryLowPowerExcuCount(deviceSerial: String) =
    HcApiService.platformService.queryLowPowerExcuCount(deviceSerial)!!.toResp()

/**
 * Queries the low power execution count of the device [deviceSerial].
 * */
suspend fun CoroutineScope.performQueryLowPowerExcuCount(deviceSerial: String) : LowPowerExcuCountResp  {

    return HcTeamApiService.run {
        // `!!` throws NullPointerException when the query returns null, so no response is built.
        platformService.queryLowPowerExcuCount(getOtapContext(deviceSerial))!!.toResp()
    }
}
